package fragment;

import android.support.v4.app.FragmentManager;

/** The pages of WelcomFragment2, served as WelcomePagerAdapter serves WelcomFragment's. */
public class WelcomePagerAdapter2 extends WelcomePagerAdapter {

	public WelcomePagerAdapter2(WelcomFragment2 owner, FragmentManager manager) {
		// The list is shared with the owner; nothing is copied.
		super(owner, owner.pages, manager);
	}
}
