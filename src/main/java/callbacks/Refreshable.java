package callbacks;

/** A screen that handles the back key itself. */
public interface Refreshable {
	/**
	 * MainEGameActivity calls this instead of its default back handling.
	 */
	void onFinish();
}
