package app.util;

/**
 * Drops clicks while one is being handled or a dialog is open, and clicks that come within
 * COOLDOWN_MS of the last accepted one.
 */
public class ClickThrottle {
	private static final long COOLDOWN_MS = 500;
	private static boolean skipThrottle;
	private static long lastClick;

	public static void setSkipThrottle(boolean skip) {
		skipThrottle = skip;
	}

	public static boolean isWithinCooldown() {
		long now = System.currentTimeMillis();
		// Once set, skipThrottle drops every click until setSkipThrottle(false) is called.
		if (skipThrottle || now - lastClick < COOLDOWN_MS) {
			return true;
		}
		// Only accepted clicks restart the cooldown: with clicks at 0, 300 and 600 ms, the ones at
		// 0 and 600 pass.
		lastClick = now;
		return false;
	}
}
