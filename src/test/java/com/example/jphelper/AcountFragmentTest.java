/*
 * Uses the Screens helpers under Robolectric to install one game and open it from the game list.
 * It then backs up under an empty remark and two real ones, checking the toasts, the row order and
 * the removal on back.
 */
package com.example.jphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen of a game: its list, backups under a remark, and back. */
@RunWith(RobolectricTestRunner.class)
public class AcountFragmentTest {
	@Test
	public void backupsAppearInTheAccountList() throws Exception {
		Screens.install("com.game.one", "Game One");
		MainEGameActivity activity = Screens.startToGameList();
		Screens.openGame(activity, 0);
		assertEquals("Game One", ((TextView) activity.findViewById(R.id.game_name)).getText().toString());
		assertEquals("没有设置操作方法", ShadowToast.getTextOfLatestToast());

		// The empty remark brings a toast and adds no row, which is why the count is 1 after
		// "main".
		backup(activity, "");
		assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
		ListView accounts = activity.findViewById(R.id.account_list);
		backup(activity, "main");
		Screens.waitFor(() -> accounts.getCount() == 1);
		// The reload's worker hands the rows to the UI thread: a layout before that still matches.
		activity.onResult("alt");
		// Waits, without running the main looper, until the reload has posted its UI task, so the
		// layout below runs while that task is still pending.
		Screens.waitWithoutIdling(() -> !shadowOf(Looper.getMainLooper()).isIdle());
		accounts.layout(0, 0, 100, 100);
		Screens.waitFor(() -> accounts.getCount() == 2);
		// Accounts load in _id order, so the earlier backup stays first.
		assertEquals("main", ((Map) accounts.getItemAtPosition(0)).get("name"));
		assertEquals("alt", ((Map) accounts.getItemAtPosition(1)).get("name"));

		activity.onBackPressed();
		Screens.idle();
		// Back reaches onFinish because opening the game made this screen the activity's current
		// fragment.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("acount"));
	}

	private static void backup(MainEGameActivity activity, String remark) throws Exception {
		// Needed before every click, because ClickThrottle drops clicks that come within its
		// cooldown of the last accepted one.
		Screens.pastCooldown();
		Screens.click(activity.findViewById(R.id.backup_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.remark_name)).setText(remark);
		Screens.click(dialog.findViewById(R.id.input_save_bt));
	}
}
