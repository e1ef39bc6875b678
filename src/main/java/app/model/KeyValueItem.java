package app.model;

/** One XML node: its name attribute and its value. */
public class KeyValueItem {
	/**
	 * Both fields are set once, in the constructor.
	 */
	private final String key;
	private final String value;

	public KeyValueItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
