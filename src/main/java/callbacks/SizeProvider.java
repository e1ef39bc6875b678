package callbacks;

import android.support.v4.app.FragmentActivity;

/** The page now shown and the one before it, with the activity to scan from. */
public interface SizeProvider {
	/**
	 * AppListLoader scans only when this is greater than getPreviousPage().
	 */
	int getCurrentPage();

	int getPreviousPage();

	FragmentActivity getActivity();
}
