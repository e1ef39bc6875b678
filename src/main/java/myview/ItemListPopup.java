/*
 * Shows a popup listing the adapter's rows over an activity's anchor view, and hands the clicked
 * row's map to the fragment tagged "operate". show() builds a new popup on each call and dims the
 * activity window to 0.9 alpha. PopupDismissListener sets the alpha back to 1 on any dismissal. A
 * click dismisses the popup, passes the row and anchorId to MapWriter.writeEntries, and stores the
 * position that getSelectedKey() later reads.
 */
package myview;

import app.list.NameAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.jphelper.MainEGameActivity;
import com.example.jphelper.R;

import callbacks.MapWriter;

import java.util.Map;

public class ItemListPopup implements AdapterView.OnItemClickListener {
    private PopupWindow popup;
    private int anchorId;
    private ListView listView;
    private Activity activity;
    private NameAdapter adapter;
    private Context context;
    /**
     * Starts at 0, so getSelectedKey() reads the first row until a row is clicked.
     */
    private int selectedPosition;

    public ItemListPopup(Context context,NameAdapter adapter,int anchorId) {
        this.context=context;
        // The context must be an Activity; any other context fails this cast at construction.
        this.activity=(Activity) context;
        this.anchorId=anchorId;
        this.adapter=adapter;
    }

    public void show() {
        View anchor = activity.findViewById(anchorId);
        View popupView = activity.getLayoutInflater().inflate(R.layout.view_item_list, null);
        listView = popupView.findViewById(R.id.list_popup);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Passing true makes the popup focusable, so it takes key and touch input while shown.
        popup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 点击popup外部可关闭
        popup.setOutsideTouchable(true);
        // 动画效果
        popup.setAnimationStyle(R.style.popwin_anim_style);
        popup.setOnDismissListener(new PopupDismissListener(this));
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, -popupView.getHeight() - anchor.getHeight());
        setWindowAlpha(0.9f);
    }

    /*
     * 设置activity背景的透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public String getSelectedKey() {
        return adapter.getItem(selectedPosition) == null ? null : (String) ((Map) adapter.getItem(selectedPosition)).get("key");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        popup.dismiss();
        Map selectedItem = (Map) adapter.getItem(position);
        // Needs the context to be MainEGameActivity and its fragment tagged "operate" to implement
        // MapWriter; the row's map is passed along with anchorId.
        MapWriter mapWriter = (MapWriter) ((MainEGameActivity) context).getSupportFragmentManager().findFragmentByTag("operate");
        mapWriter.writeEntries(selectedItem, anchorId);
        selectedPosition = position;
    }
}
