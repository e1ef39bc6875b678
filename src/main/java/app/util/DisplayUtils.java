package app.util;

import android.content.Context;

public class DisplayUtils {
	/** The display's width in pixels. */
	public static int getScreenWidth(Context context) {
		// The value is in pixels, not dp, and follows the current display metrics.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
