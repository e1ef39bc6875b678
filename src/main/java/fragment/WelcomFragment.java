/*
 * Runs the four-page welcome pager and keeps four indicator dots in step with the selected page.
 * The views and the dots array are built in onCreateView, which runs before onActivityCreated,
 * where the page list, adapter and listener are set up. Page changes then reach selectDot through
 * onPageSelected.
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

public class WelcomFragment extends Fragment implements ViewPager.OnPageChangeListener {
	private ViewPager pager;
	List pages;
	private View rootView;
	private ImageView dotFirst;
	private ImageView dotSecond;
	private ImageView dotThird;
	private ImageView dotFourth;
	private ImageView[] dots;

	/**
	 * pos must be 0 to 3, the size of dots. For example, selecting page 2 gives dot 2 the default
	 * background and dots 0, 1 and 3 the other one.
	 */
	private void selectDot(int pos) {
		dots[pos].setBackgroundResource(R.drawable.advertise_dots_default);
		for (int i = 0; i < dots.length; i++) {
			if (i != pos) {
				dots[i].setBackgroundResource(R.drawable.advertise_dots_others);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Page 0 is shown first, so its dot is marked before any page selection event arrives.
		dots[0].setBackgroundResource(R.drawable.advertise_dots_default);
		pages = new ArrayList();
		// Four pages, index 0 to 3, matching the four dots and the page indexes that
		// WelComePagerTabFragment handles.
		for (int i = 0; i < 4; i++) {
			WelComePagerTabFragment tab = new WelComePagerTabFragment(i);
			pages.add(tab);
		}
		pager.setAdapter(new WelcomePagerAdapter(this,
				getFragmentManager()));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
			dots = new ImageView[4];
			dots[0] = dotFirst;
			dots[1] = dotSecond;
			dots[2] = dotThird;
			dots[3] = dotFourth;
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

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		selectDot(pos);
	}
}
