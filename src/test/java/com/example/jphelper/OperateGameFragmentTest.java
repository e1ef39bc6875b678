package com.example.jphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import myview.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The operation editor: types, operations, saving, editing and deleting, and its side menu. */
@RunWith(RobolectricTestRunner.class)
public class OperateGameFragmentTest {
	@Test
	public void savesListsEditsAndDeletesOperations() throws Exception {
		MainEGameActivity activity = Screens.startToEditor();
		SlidingMenu menu = activity.findViewById(R.id.slidingmenu);
		TextView operation = activity.findViewById(R.id.operate_label);
		ListView results = Screens.results(activity);

		Screens.chooseType(activity, 1);
		// Choosing a type also closes the side menu.
		assertFalse(menu.isMenuOpen());
		Screens.click(operation);
		Screens.pickInPopup(0);
		assertEquals("文件保存", operation.getText().toString());
		Screens.click(activity.findViewById(R.id.save_panel_btn));
		// Saving runs in the background, so the list is polled until the new entry shows.
		Screens.waitFor(() -> results.getCount() == 1);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// Cleared so that the tap below is seen to fill the label again.
		operation.setText("");
		results.getAdapter().getView(0, null, results).performClick();
		assertEquals("3", operation.getText().toString());
		assertEquals("单击选择文件路径", ((TextView) activity.findViewById(R.id.file_path_view)).getText().toString());
		// A long click deletes the saved operation.
		results.getAdapter().getView(0, null, results).performLongClick();
		Screens.waitFor(() -> results.getCount() == 0);

		Screens.chooseType(activity, 0);
		Screens.click(operation);
		// Picking this entry needs an XML file chosen first; without one, a toast shows and the
		// label goes back to its prompt.
		Screens.pickInPopup(2);
		assertEquals("请选择xml文件", ShadowToast.getTextOfLatestToast());
		assertEquals("单击选择操作类型", operation.getText().toString());
	}

	@Test
	public void backClosesTheSideMenuThenReturnsToTheAccounts() throws Exception {
		MainEGameActivity activity = Screens.startToEditor();
		SlidingMenu menu = activity.findViewById(R.id.slidingmenu);
		menu.toggleMenu();
		assertTrue(menu.isMenuOpen());
		menu.toggleMenu();
		assertFalse(menu.isMenuOpen());

		// The first back only closes this menu and leaves the editor shown; the second back
		// returns to the accounts.
		Screens.click(activity.findViewById(R.id.rl_move));
		activity.onBackPressed();
		Screens.idle();
		assertFalse(menu.isMenuOpen());
		assertFalse(activity.getSupportFragmentManager().findFragmentByTag("operate").isHidden());
		activity.onBackPressed();
		Screens.idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("operate").isHidden());
		assertFalse(activity.getSupportFragmentManager().findFragmentByTag("acount").isHidden());
	}
}
