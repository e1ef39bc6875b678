package fragment;

import android.graphics.Bitmap;

import app.list.NameAdapter;

/** On the UI thread: shows the game's icon and name and the loaded accounts. */
class UpdateBackupViewTask implements Runnable {
	final AcountFragment owner;
	final Bitmap icon;
	final String appName;

	UpdateBackupViewTask(AcountFragment acountFragment, Bitmap icon, String appName) {
		owner = acountFragment;
		this.icon = icon;
		this.appName = appName;
	}

	@Override
	public void run() {
		owner.iconView.setImageBitmap(icon);
		owner.nameView.setText(appName);
		if (owner.adapter == null) {
			owner.adapter = new NameAdapter(owner.getActivity(), owner.items);
			owner.accountList.setAdapter(owner.adapter);
		} else {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
