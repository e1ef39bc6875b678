package callbacks;

/** Gets the text that a dialog asked for. */
public interface StringReceiver {
	/**
	 * MainEGameActivity passes the text to the account screen as the backup's remark.
	 */
	void onResult(String text);
}
