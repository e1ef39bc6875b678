package app.model;

/** One stored operation: row id, operation key, file path, XML node and value. */
public class TaskItem {
	private final String label;
	private final String title;
	private final String subtitle;
	private final String description;
	private final String creator;

	public TaskItem(String label, String title, String subtitle,
			String description, String creator) {
		this.label = label;
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.creator = creator;
	}

	public String getLabel() {
		return label;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return description;
	}

	public String getCreator() {
		return creator;
	}
}
