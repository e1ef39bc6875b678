package fragment;

import android.widget.Toast;

/** Shows a short toast for the editor, posted to the UI thread. */
class ShowOperateToastTask implements Runnable {
	final OperateGameFragment owner;
	final String message;

	ShowOperateToastTask(OperateGameFragment operateGameFragment, String message) {
		owner = operateGameFragment;
		this.message = message;
	}

	@Override
	public void run() {
		// A Toast needs a Looper thread, so this must run on the UI thread.
		Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
