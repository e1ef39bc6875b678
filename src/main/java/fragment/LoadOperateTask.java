package fragment;

import app.list.OperationAdapter;

/**
 * Loads the operations of the selected type, then on the UI thread rebuilds the operation menu
 * and shows them.
 */
class LoadOperateTask implements Runnable {
	final OperateGameFragment owner;

	LoadOperateTask(OperateGameFragment operateGameFragment) {
		owner = operateGameFragment;
	}

	@Override
	public void run() {
		// The query runs on the calling thread; only the view work is posted.
		owner.pendingItems = owner.database.loadByType(owner.selectedType);
		OperateGameFragment.uiHandler.post(() -> {
			// The menu, adapter and list are touched on the UI thread, the only thread where views
			// may change.
			owner.buildMenu(owner.selectedType);
			owner.dataSource = new OperationAdapter(owner.getActivity(),
					owner.pendingItems, owner);
			owner.resultList.setAdapter(owner.dataSource);
		});
	}
}
