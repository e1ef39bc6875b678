/*
 * Restores the activity window to full opacity whenever the item-list popup closes, undoing
 * show()'s dimming.
 */
package myview;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ItemListPopup owner;

    PopupDismissListener(ItemListPopup listPopup) {
        this.owner = listPopup;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1F);
    }
}
