package fragment;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

import app.list.NameAdapter;

/** On the UI thread: shows the game's icon and name and puts the loaded accounts in the list. */
class UpdateBackupViewTask implements Runnable {
	final AcountFragment owner;
	final Bitmap icon;
	final String appName;
	final List<Map<String, Object>> loaded;

	UpdateBackupViewTask(AcountFragment acountFragment, Bitmap icon, String appName,
			List<Map<String, Object>> loaded) {
		owner = acountFragment;
		this.icon = icon;
		this.appName = appName;
		this.loaded = loaded;
	}

	@Override
	public void run() {
		owner.iconView.setImageBitmap(icon);
		owner.nameView.setText(appName);
		// owner.items is refilled in place, so an adapter made earlier keeps seeing the same list.
		owner.items.clear();
		owner.items.addAll(loaded);
		// The first load creates the adapter; later loads only notify it.
		if (owner.adapter == null) {
			owner.adapter = new NameAdapter(owner.getActivity(), owner.items);
			owner.accountList.setAdapter(owner.adapter);
		} else {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
