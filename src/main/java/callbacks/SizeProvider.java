package callbacks;

import android.support.v4.app.FragmentActivity;

/** The page now shown (code) and the one before it (level), with the activity to scan from. */
public interface SizeProvider {
	int getCode();

	int getLevel();

	FragmentActivity getActivity();
}
