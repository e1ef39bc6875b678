package scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.example.jphelper.MainEGameActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.SizeProvider;

/**
 * Fills the activity's list of installed apps once, on the first move to a later welcome page.
 */
public class AppListLoader {
	private final SizeProvider provider;

	public AppListLoader(SizeProvider provider) {
		this.provider = provider;
	}

	/**
	 * Adds one map per installed non-system app other than this one: "name" (its label),
	 * "packageName" and "icon" (a Bitmap).
	 */
	public void startScan() {
		MainEGameActivity activity = (MainEGameActivity) provider.getActivity();
		// The scan runs only on a forward move, and only once: going from page 0 to 1 scans, from
		// 1 to 0 doesn't, and a filled list stops later scans.
		if (provider.getCurrentPage() <= provider.getPreviousPage() || !activity.apps.isEmpty()) {
			return;
		}
		PackageManager pm = activity.getPackageManager();
		// This runs on the calling thread and draws every icon, so the time grows with the number
		// of installed apps.
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
					|| info.packageName.equals(activity.getPackageName())) {
				continue;
			}
			Map<String, Object> app = new HashMap<>();
			app.put("name", pm.getApplicationLabel(info).toString());
			app.put("packageName", info.packageName);
			app.put("icon", toBitmap(pm.getApplicationIcon(info)));
			activity.apps.add(app);
		}
	}

	private static Bitmap toBitmap(Drawable icon) {
		// Drawables with no size report -1; the floor of 1 keeps createBitmap from rejecting a
		// zero or negative size.
		int width = Math.max(icon.getIntrinsicWidth(), 1);
		int height = Math.max(icon.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Bounds must be set first; a drawable's default bounds are empty, and it would draw
		// nothing.
		icon.setBounds(0, 0, width, height);
		icon.draw(new Canvas(bitmap));
		return bitmap;
	}
}
