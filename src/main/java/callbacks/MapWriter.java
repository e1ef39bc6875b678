package callbacks;

import java.util.Map;

/** Gets the entry picked in a popup; level is the id of the view that opened it. */
public interface MapWriter {
	void writeEntries(Map t, long level);
}
