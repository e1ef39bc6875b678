package com.example.jphelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a person would, from its start. */
class Screens {
	static MainEGameActivity start() {
		return Robolectric.buildActivity(MainEGameActivity.class).setup().get();
	}

	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static void pageTo(MainEGameActivity activity, int page) {
		((ViewPager) activity.findViewById(R.id.welcome_pager)).setCurrentItem(page, false);
		idle();
	}

	/** From the start to the list of installed apps, through the welcome pages. */
	static MainEGameActivity startToGameList() {
		MainEGameActivity activity = start();
		// Page 1 first, so the app scan has started before the last page is reached.
		pageTo(activity, 1);
		pageTo(activity, 3);
		click(activity.findViewById(R.id.enter_game));
		return activity;
	}

	/** Taps an app in the game list and waits for its accounts to load. */
	static void openGame(MainEGameActivity activity, int position) {
		ListView list = activity.findViewById(R.id.game_list);
		list.performItemClick(null, position, position);
		idle();
		waitFor(() -> ((ListView) activity.findViewById(R.id.account_list)).getAdapter() != null);
	}

	/** From the start to the operation editor of the first app. */
	static MainEGameActivity startToEditor() {
		install("com.game.one", "Game One");
		MainEGameActivity activity = startToGameList();
		openGame(activity, 0);
		click(activity.findViewById(R.id.operate_btn));
		waitFor(() -> results(activity).getAdapter() != null);
		return activity;
	}

	static ListView results(MainEGameActivity activity) {
		return activity.findViewById(R.id.items_result);
	}

	/** Picks a type in the side menu and waits for the editor to reload. */
	static void chooseType(MainEGameActivity activity, int type) throws InterruptedException {
		click(activity.findViewById(R.id.rl_move));
		// The click above started the throttle's cooldown, and the item click would be dropped
		// within it.
		pastCooldown();
		// A reload sets a new adapter, so the wait compares the adapter by identity.
		Adapter before = results(activity).getAdapter();
		ListView menu = activity.findViewById(R.id.operate_menu);
		menu.performItemClick(null, type, type);
		waitFor(() -> results(activity).getAdapter() != before);
	}

	/** Picks an entry of the popup list shown last. */
	static void pickInPopup(int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView()).performItemClick(null, position, position);
		idle();
	}

	/** Waits out the click throttle's cooldown. */
	static void pastCooldown() throws InterruptedException {
		// Must stay longer than the throttle's cooldown.
		Thread.sleep(600);
	}

	static void click(View view) {
		// Fails for a view with no click listener, since performClick then returns false.
		assertTrue(view.performClick());
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the background work shows, for 5 seconds at most. */
	static void waitFor(BooleanSupplier shown) {
		waitWithoutIdling(() -> {
			// Idling each turn delivers what the background work posts to the main thread.
			idle();
			return shown.getAsBoolean();
		});
	}

	/** Waits for the background work, for 5 seconds at most, leaving what it posts queued. */
	static void waitWithoutIdling(BooleanSupplier done) {
		// 5000 ms deadline; past it, the assert fails with "timed out".
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Lets the background threads run between checks.
			Thread.yield();
		}
	}
}
