package app.util;

public class ChmodUtils {
	/**
	 * Asks root to make the path readable and writable, and waits for it. Without root the
	 * command fails and the caller carries on.
	 */
	public static void chmodPath(String path) {
		try {
			// waitFor blocks the calling thread until su exits; every failure lands in the catch.
			Runtime.getRuntime()
					.exec(new String[] { "su", "-c", "chmod 777 " + path })
					.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
