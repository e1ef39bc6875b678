package callbacks;

import app.model.TaskItem;

/** Gets a tapped operation: clickType 0 for a tap, 1 for a long press. */
public interface ItemVisitor {
	/**
	 * Called on the UI thread, from a row's click listeners.
	 */
	void accept(TaskItem t, int clickType);
}
