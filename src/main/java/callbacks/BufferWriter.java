package callbacks;

/** Takes a text, such as the path that the file chooser hands back. */
public interface BufferWriter {
	/**
	 * FileChooseFragment passes a new buffer holding the chosen file's path.
	 */
	void appendTo(StringBuffer line);
}
