package com.example.jphelper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.list.NameAdapter;
import callbacks.Refreshable;
import callbacks.StringReceiver;
import fragment.AcountFragment;
import fragment.WelcomFragment2;

/**
 * The one activity: every screen is a fragment in fragcontainer, above the list of installed
 * apps. Back goes to the screen on top when it is Refreshable.
 */
public class MainEGameActivity extends FragmentActivity implements
		StringReceiver, AdapterView.OnItemClickListener {
	/** The installed apps that the welcome pages' scan found. */
	public final List<Map<String, Object>> apps = new ArrayList<>();
	/**
	 * Every screen change sets this, and onBackPressed reads it; a screen not set here never gets
	 * back.
	 */
	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A recreated activity gets its fragments back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragcontainer, new WelcomFragment2(), "welcome")
					.commit();
		}
	}

	public void setCurrentFragment(Fragment fragment) {
		currentFragment = fragment;
	}

	/** Shows the scanned apps in the game list. */
	public void showGameList() {
		ListView gameList = findViewById(R.id.game_list);
		// Each call makes a new adapter over the same apps list.
		gameList.setAdapter(new NameAdapter(this, apps));
		gameList.setOnItemClickListener(this);
	}

	/** Opens the account screen of the app tapped. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes apps directly, because NameAdapter shows the list in its own order.
		Map<String, Object> app = apps.get(position);
		Bundle args = new Bundle();
		args.putString("packageName", (String) app.get("packageName"));
		args.putParcelable("icon", (Bitmap) app.get("icon"));
		args.putString("name", (String) app.get("name"));
		Fragment fragment = new AcountFragment();
		fragment.setArguments(args);
		// The screen is added, not replaced, so the game list stays below; the screen's onFinish
		// removes it.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragcontainer, fragment, "acount").commit();
		setCurrentFragment(fragment);
	}

	/** The remark typed for a backup: the account screen stores it. */
	@Override
	public void onResult(String remark) {
		((AcountFragment) getSupportFragmentManager().findFragmentByTag(
				"acount")).saveAccount(remark);
	}

	@Override
	public void onBackPressed() {
		// When it is null, as once the game list is shown, the default back runs and finishes the
		// activity.
		if (currentFragment instanceof Refreshable) {
			((Refreshable) currentFragment).onFinish();
		} else {
			super.onBackPressed();
		}
	}
}
