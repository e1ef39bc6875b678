package fragment;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import database.AccountDatabase;
import database.GameOperateDatabase;

  /**
   * Reloads the account list for the fragment's package, then posts the view update through the
   * fragment's handler.
   */
  class LoadAccountTask implements Runnable {
	final AcountFragment owner;

	LoadAccountTask(AcountFragment acountFragment) {
		owner = acountFragment;
	}

	@Override
	public void run() {
		// The existing list is reused so references to it stay valid. The rows are loaded into
		// their own list, and UpdateBackupViewTask refills it on the UI thread.
		List<Map<String, Object>> loaded = new ArrayList<>();
		if(owner.items == null) {
			owner.items = new ArrayList<>();	
		}
		owner.packageName = owner.getArguments().getString("packageName");
		// Both helpers open the same "<packageName>.db" file.
		owner.dbHelper = new GameOperateDatabase(
				owner.getActivity(), owner.packageName + ".db");
		owner.storage = new AccountDatabase(
				owner
				.getActivity(), owner.packageName + ".db", true);
		owner.ensureDirectory(owner.packageName);
		Bitmap icon = owner.getArguments().getParcelable(
				"icon");
		String appName = owner.getArguments().getString("name");
		if (owner.storage.tableExists()) {
			loaded.addAll(owner.storage
					.loadAll());
		} else {
			// A missing table leaves the list empty, but the view update is still posted.
			owner.showToast("没有设置操作方法");
		}
		AcountFragment.mHandler.post(new UpdateBackupViewTask(
				owner, icon, appName, loaded));
	}
}
