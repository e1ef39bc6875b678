package app.model;

/** One XML node: its name attribute and its value. */
public class KeyValueItem {
	private final String key;
	private final String title;

	public KeyValueItem(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}
}
