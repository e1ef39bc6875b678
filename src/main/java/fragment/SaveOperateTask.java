/*
 * Reads the editor's type, selected key, path, node label, input text and flag directly from the
 * owner's fields, saves them, and reports the outcome through showMessage.
 */
package fragment;

/** Stores the operation that the editor's fields describe, then clears them and reloads. */
class SaveOperateTask implements Runnable {
	final OperateGameFragment owner;

	SaveOperateTask(OperateGameFragment operateGameFragment) {
		owner = operateGameFragment;
	}

	@Override
	public void run() {
		if (owner.database.saveOperate(owner.selectedType,
				owner.menuPopup.getSelectedKey(),
				owner.filePathView.getText().toString(),
				owner.itemLabel.getText().toString(),
				owner.inputField.getText().toString(), owner.checkedFlag)) {
			owner.showMessage("保存成功");
			// Views may change only on the UI thread, so the clearing is posted there instead of
			// run inline.
			OperateGameFragment.uiHandler.post(owner::clearFields);
			owner.reloadData();
		} else {
			owner.showMessage("保存失败");
		}
	}
}
