/*
 * Reports a generic failure for a response task: when its request has a listener, onError receives
 * the request id and a map with error code -1 and the request's chat table id.
 */
package com.alnolor.j_libs.managers;

import java.util.HashMap;

class GenericErrorNotifier implements Runnable
{
	final HttpManager.ResponseThread task;

	GenericErrorNotifier(HttpManager.ResponseThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		if( task.request != null && task.request.listener != null )
		{
			HashMap<String, Object> errorHS = new HashMap<>();
			errorHS.put("error", -1);
			errorHS.put("chat_table_id", task.request.chatTableId);
			task.request.listener.onError(task.request.requestId, errorHS);
		}
	}
}
