/*
 * Closes the fragment tagged "welcome" and shows the game list from the apps already scanned.
 */
package fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.example.jphelper.MainEGameActivity;

/** The enter button: closes the welcome pages and shows the game list. */
class OpenMainGameClickListener implements View.OnClickListener {
	final WelComePagerTabFragment owner;

	OpenMainGameClickListener(WelComePagerTabFragment tab) {
		owner = tab;
	}

	@Override
	public void onClick(View v) {
		MainEGameActivity activity = (MainEGameActivity) owner.getActivity();
		FragmentManager manager = activity.getSupportFragmentManager();
		manager.beginTransaction().remove(manager.findFragmentByTag("welcome"))
				.commit();
		// Cleared so that back falls through to the activity's default instead of reaching a
		// removed page.
		activity.setCurrentFragment(null);
		activity.showGameList();
	}
}
