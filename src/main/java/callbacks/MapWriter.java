package callbacks;

import java.util.Map;

/** Gets the entry picked in a popup; viewId is the id of the view that opened it. */
public interface MapWriter {
	/**
	 * viewId lets one implementation tell apart the views that open popups.
	 */
	void writeEntries(Map entry, long viewId);
}
