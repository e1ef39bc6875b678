/*
 * Feeds a ViewPager page fragments from a list that the owner fragment holds, and reports the
 * primary page to MainEGameActivity.
 */
package fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.example.jphelper.MainEGameActivity;

import java.util.List;

/**
 * Serves the owner's welcome pages; the page shown becomes the activity's current fragment, so
 * that back reaches its onFinish().
 */
public class WelcomePagerAdapter extends FragmentPagerAdapter {
	private final Fragment owner;
	/**
	 * This is the owner's own list, and every element must be a Fragment.
	 */
	private final List pages;

	public WelcomePagerAdapter(WelcomFragment owner, FragmentManager manager) {
		// Takes WelcomFragment's pages; the package-private constructor lets WelcomePagerAdapter2
		// pass WelcomFragment2's pages instead.
		this(owner, owner.pages, manager);
	}

	WelcomePagerAdapter(Fragment owner, List pages, FragmentManager manager) {
		super(manager);
		this.owner = owner;
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Casts the owner's activity, so these pages work only inside MainEGameActivity.
		super.setPrimaryItem(container, position, object);
		((MainEGameActivity) owner.getActivity())
				.setCurrentFragment((Fragment) object);
	}
}
