/*
 * Shows one of four welcome pages, choosing its background from the page index kept in the
 * fragment arguments. Only the last page, index 3, shows the button that enters the main screen. A
 * back press here only shows a toast.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jphelper.R;

import callbacks.Refreshable;

public class WelComePagerTabFragment extends Fragment implements Refreshable {
	private ImageView backgroundView;
	private int pageIndex;
	private Button enterButton;
	private View rootView;

	/** For the system, which recreates the page from its arguments. */
	public WelComePagerTabFragment() {
	}

	/**
	 * The index is stored in the arguments rather than a field, so it is still there when the
	 * system recreates the page with the empty constructor.
	 */
	public WelComePagerTabFragment(int index) {
		Bundle args = new Bundle();
		args.putInt("pageIndex", index);
		setArguments(args);
	}

	@Override
	public void onFinish() {
		Toast.makeText(getActivity(), "你再怎么点也没有用,给我好好看完呀！", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pageIndex was read in onCreateView, which runs before this method. An index outside 0 to
		// 3 leaves the background unset.
		switch (pageIndex) {
		case 0:
			backgroundView.setBackgroundResource(R.drawable.w11);
			break;
		case 1:
			backgroundView.setBackgroundResource(R.drawable.w22);			
			break;
		case 2:
			backgroundView.setBackgroundResource(R.drawable.w33);			
			break;
		case 3:
			backgroundView.setBackgroundResource(R.drawable.w44);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Done only on the first call, when rootView is still null, so later view creation
			// reuses the same tree and index.
			pageIndex = getArguments().getInt("pageIndex");
			rootView = inflater.inflate(R.layout.welcome_panel, container,
					false);
			backgroundView = rootView
					.findViewById(R.id.welcome_page_container);
			enterButton = rootView.findViewById(R.id.enter_game);
			if(pageIndex !=3){
				enterButton.setVisibility(View.GONE);
			}
			enterButton.setOnClickListener(new OpenMainGameClickListener(this));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
