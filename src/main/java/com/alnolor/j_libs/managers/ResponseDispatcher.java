/*
 * Delivers a response object to a task's request listener through onResponse, provided the task
 * has a request and that request has a listener.
 */
package com.alnolor.j_libs.managers;

import java.util.HashMap;

class ResponseDispatcher implements Runnable
{
	/**
	 * 报文
	 */
	final Object response;

	final HttpManager.ResponseThread task;

	ResponseDispatcher(HttpManager.ResponseThread task, Object response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public void run() {
		if( task.request != null && task.request.listener != null )
		{
			// An exception thrown by the listener's onResponse is caught and turned into an
			// onError call with error code -1 and the chat table id, so a failing handler still
			// gets an error callback.
			try
			{
				task.request.listener.onResponse(task.request.requestId, response);
			} catch( Exception e )
			{
				e.printStackTrace();
				HashMap<String, Object> errorHS = new HashMap<>();
				errorHS.put("error", -1);
				errorHS.put("chat_table_id", task.request.chatTableId);
				task.request.listener.onError(task.request.requestId, errorHS);
			}
		}
	}
}
