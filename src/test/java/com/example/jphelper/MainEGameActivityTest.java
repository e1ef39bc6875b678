package com.example.jphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;

import fragment.WelcomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the welcome pages, the app scan and the game list. */
@RunWith(RobolectricTestRunner.class)
public class MainEGameActivityTest {
	@Test
	public void startShowsWelcomePagerOnItsFirstPage() {
		ActivityController<MainEGameActivity> controller = Robolectric.buildActivity(MainEGameActivity.class).setup();
		MainEGameActivity activity = controller.get();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("welcome"));
		ViewPager pager = activity.findViewById(R.id.welcome_pager);
		assertEquals(0, pager.getCurrentItem());
		View page = activity.findViewById(R.id.welcome_page_container);
		assertEquals(R.drawable.w11, shadowOf(page.getBackground()).getCreatedFromResId());

		// Recreated on the last page, as after a rotation, the pages keep their indexes.
		Screens.pageTo(activity, 3);
		pager = controller.recreate().get().findViewById(R.id.welcome_pager);
		Screens.idle();
		assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.fragcontainer)).getChildCount());
		assertEquals(3, pager.getCurrentItem());
		int enterButtons = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The pager keeps neighbouring pages as children too, so only one of them may show the
			// enter button.
			enterButtons += pager.getChildAt(i).findViewById(R.id.enter_game).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, enterButtons);
	}

	@Test
	public void welcomePagesScanAppsAndEnterShowsThem() {
		Screens.install("com.game.one", "Game One");
		Screens.install("com.game.two", "Game Two");
		MainEGameActivity activity = Screens.start();
		Screens.pageTo(activity, 1);
		// Reaching page 1 is what starts the scan of installed apps.
		assertEquals(2, activity.apps.size());
		// Back is refused on the welcome pages and only shows a toast.
		activity.onBackPressed();
		assertEquals("你再怎么点也没有用,给我好好看完呀！", ShadowToast.getTextOfLatestToast());
		Screens.pageTo(activity, 3);
		Screens.click(activity.findViewById(R.id.enter_game));
		ListView list = activity.findViewById(R.id.game_list);
		assertEquals(2, list.getAdapter().getCount());
		// Entering the game list removes the welcome fragment for good.
		assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("welcome"));
	}

	@Test
	public void selectedPageGetsTheDefaultDot() {
		// The pager's adapter is set as the activity starts, so the fragment goes in before that.
		ActivityController<MainEGameActivity> controller = Robolectric.buildActivity(MainEGameActivity.class).create();
		FragmentManager manager = controller.get().getSupportFragmentManager();
		// The welcome fragment added during create must be committed before it can be found by its
		// tag.
		manager.executePendingTransactions();
		// The fresh fragment has no tag, so it is the only welcome fragment left when the pager is
		// set up.
		manager.beginTransaction().remove(manager.findFragmentByTag("welcome"))
				.add(R.id.fragcontainer, new WelcomFragment()).commit();
		MainEGameActivity activity = controller.start().resume().visible().get();
		Screens.pageTo(activity, 2);
		int[] dots = { R.id.welcom_dot_first, R.id.welcom_dot_second, R.id.welcom_dot_third, R.id.welcom_dot_fourth };
		for (int i = 0; i < dots.length; i++) {
			// Only the selected page's dot gets the default drawable; every other dot gets the
			// other one.
			assertEquals(i == 2 ? R.drawable.advertise_dots_default : R.drawable.advertise_dots_others,
					shadowOf(activity.findViewById(dots[i]).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void percentChildMeasuresToItsShareOfTheFrame() {
		View frame = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.welcome_panel, null);
		frame.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		// A frame 400 wide gives 200, so the enter button takes half the frame's width.
		assertEquals(200, frame.findViewById(R.id.enter_game).getMeasuredWidth());
	}
}
