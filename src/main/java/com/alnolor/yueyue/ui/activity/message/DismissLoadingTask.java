/*
 * Posted to the handler by GroupCreateTask when no group avatar could be made, so the loading
 * dialog is dismissed on the handler's thread.
 */
package com.alnolor.yueyue.ui.activity.message;

class DismissLoadingTask implements Runnable {
	final GroupCreateTask	parent;

	DismissLoadingTask(GroupCreateTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.dismissLoading();
	}
}
