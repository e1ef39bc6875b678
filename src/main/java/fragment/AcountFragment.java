package fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jphelper.MainEGameActivity;
import com.example.jphelper.R;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.list.NameAdapter;
import app.util.ClickThrottle;
import callbacks.Refreshable;
import database.AccountDatabase;
import database.GameOperateDatabase;

/**
 * The account list of one game ("packageName", "icon", "name"), with the backup and the
 * operations buttons. Loads run on a single background thread.
 */
public class AcountFragment extends Fragment implements Refreshable,
		View.OnClickListener {
	/**
	 * Static and shared by every instance, it posts to the main thread.
	 */
	static Handler mHandler = new Handler(Looper.getMainLooper());
	List<Map<String, Object>> items;
	String packageName;
	GameOperateDatabase dbHelper;
	AccountDatabase storage;
	ImageView iconView;
	TextView nameView;
	ListView accountList;
	NameAdapter adapter;
	/**
	 * A single thread runs tasks in submit order, so a save finishes before the reload queued
	 * after it.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.acount_panel, container, false);
		iconView = view.findViewById(R.id.game_icon);
		nameView = view.findViewById(R.id.game_name);
		accountList = view.findViewById(R.id.account_list);
		view.findViewById(R.id.backup_btn).setOnClickListener(this);
		view.findViewById(R.id.operate_btn).setOnClickListener(this);
		// The views above must be found first, because the loaded result is written to them.
		executor.submit(new LoadAccountTask(this));
		return view;
	}

	/** Makes the game's folder in the app's external files folder. */
	void ensureDirectory(String name) {
		// A folder that already exists is left as it is.
		new File(getActivity().getExternalFilesDir(null), name).mkdirs();
	}

	/** Can be called off the UI thread. */
	void showToast(final String text) {
		// getActivity() is read when the toast runs, not when it is posted.
		mHandler.post(() -> Toast.makeText(getActivity(), text,
				Toast.LENGTH_SHORT).show());
	}

	/** Stores an account under the remark, then reloads the list. */
	public void saveAccount(final String remark) {
		// Both tasks go on the single worker, so the reload sees the new row.
		executor.submit(() -> storage.addAccount(remark));
		executor.submit(new LoadAccountTask(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backup_btn) {
			if (!ClickThrottle.isWithinCooldown()) {
				// It stays on, so every click is dropped until setSkipThrottle(false) is called.
				ClickThrottle.setSkipThrottle(true);
				new SetRemarkDialogFragment().show(getFragmentManager(), "remark");
			}
			return;
		}
		// The operations screen: an existing one is shown again.
		FragmentManager manager = getFragmentManager();
		Fragment operate = manager.findFragmentByTag("operate");
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_out, R.anim.right_in);
		// The screen is hidden, not removed, so its state is kept for showing again.
		transaction.hide(this);
		// A reused fragment keeps the arguments from its first open.
		if (operate == null) {
			operate = new OperateGameFragment();
			Bundle args = new Bundle();
			args.putString("packageName", getArguments().getString("packageName"));
			operate.setArguments(args);
			transaction.add(R.id.fragcontainer, operate, "operate");
		} else {
			transaction.show(operate);
		}
		transaction.commit();
		((MainEGameActivity) getActivity()).setCurrentFragment(operate);
	}

	/** The thread ends once the work queued on it has run. */
	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}

	/** Back: closes this screen and its operations screen, showing the game list. */
	@Override
	public void onFinish() {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment operate = manager.findFragmentByTag("operate");
		if (operate != null) {
			// The operations screen is removed too, or it would stay hidden in the container after
			// this one goes.
			transaction.remove(operate);
		}
		// Setting the current fragment to null next gives back to the activity's default handling.
		transaction.remove(this).commit();
		((MainEGameActivity) getActivity()).setCurrentFragment(null);
	}
}
