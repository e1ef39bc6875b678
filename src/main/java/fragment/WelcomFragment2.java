/*
 * Runs the same four-page welcome pager without indicator dots and tracks page changes for an
 * AppListLoader. It reports the current and previous page through SizeProvider. Every page
 * selection records the move and starts a scan on the loader, which was built with this fragment.
 * The page list and adapter are created in onActivityCreated, after onCreateView has found the
 * pager.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jphelper.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.SizeProvider;
import scan.AppListLoader;

public class WelcomFragment2 extends Fragment implements ViewPager.OnPageChangeListener,
		SizeProvider {
	private ViewPager pager;
	List pages;
	private View rootView;
	private ImageView dotFirst;
	private ImageView dotSecond;
	private ImageView dotThird;
	private ImageView dotFourth;
	/**
	 * Built with this fragment as its SizeProvider, so it can read getCurrentPage and
	 * getPreviousPage.
	 */
	private AppListLoader appListLoader = new AppListLoader(this);
	/**
	 * Both start at 0, so on the first page selection getPreviousPage reports 0.
	 */
	private int currentPage = 0;
	private int previousPage = 0;

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public int getPreviousPage() {
		return previousPage;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pages = new ArrayList();
		// Four pages, index 0 to 3; only page 3 shows the enter button.
		for (int i = 0; i < 4; i++) {
			WelComePagerTabFragment tab = new WelComePagerTabFragment(i);
			pages.add(tab);
		}
		pager.setAdapter(new WelcomePagerAdapter2(this,
				getFragmentManager()));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then reused. onDestroyView detaches it so it can be added
		// to a new container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.welcom_pager, container,
					false);
			pager = rootView.findViewById(R.id.welcome_pager);
			dotFirst = rootView.findViewById(R.id.welcom_dot_first);
			dotSecond = rootView
					.findViewById(R.id.welcom_dot_second);
			dotThird = rootView.findViewById(R.id.welcom_dot_third);
			dotFourth = rootView
					.findViewById(R.id.welcom_dot_fourth);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Prints each scroll state change to standard output. Nothing else in this fragment uses
		// the state.
		System.out.println("onPageScrollStateChanged" + state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// previousPage is updated before currentPage so the scan sees the transition. For example,
		// moving from page 1 to 2 gives getPreviousPage 1 and getCurrentPage 2.
		previousPage = currentPage;
		currentPage = position;
		appListLoader.startScan();
	}

}
