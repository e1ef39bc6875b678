package com.example.jphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, the welcome pages, the app scan and the game list. */
@RunWith(RobolectricTestRunner.class)
public class MainEGameActivityTest {
	@Test
	public void startShowsWelcomePagerOnItsFirstPage() {
		MainEGameActivity activity = Screens.start();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("welcome"));
		ViewPager pager = activity.findViewById(R.id.welcome_pager);
		assertEquals(0, pager.getCurrentItem());
		View page = activity.findViewById(R.id.welcome_page_container);
		assertEquals(R.drawable.w11, shadowOf(page.getBackground()).getCreatedFromResId());
	}

	@Test
	public void welcomePagesScanAppsAndEnterShowsThem() {
		Screens.install("com.game.one", "Game One");
		Screens.install("com.game.two", "Game Two");
		MainEGameActivity activity = Screens.start();
		Screens.pageTo(activity, 1);
		assertEquals(2, activity.apps.size());
		activity.onBackPressed();
		assertEquals("你再怎么点也没有用,给我好好看完呀！", ShadowToast.getTextOfLatestToast());
		Screens.pageTo(activity, 3);
		Screens.click(activity.findViewById(R.id.enter_game));
		ListView list = activity.findViewById(R.id.game_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("welcome"));
	}
}
