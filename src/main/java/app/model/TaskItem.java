package app.model;

/** One stored operation: row id, operation key, file path, XML node and value. */
public class TaskItem {
	/**
	 * This is the row's _id read as text, the form that deleteById takes.
	 */
	private final String id;
	private final String operateKey;
	private final String path;
	private final String node;
	private final String value;

	public TaskItem(String id, String operateKey, String path,
			String node, String value) {
		this.id = id;
		this.operateKey = operateKey;
		this.path = path;
		this.node = node;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getOperateKey() {
		return operateKey;
	}

	public String getPath() {
		return path;
	}

	public String getNode() {
		return node;
	}

	public String getValue() {
		return value;
	}
}
