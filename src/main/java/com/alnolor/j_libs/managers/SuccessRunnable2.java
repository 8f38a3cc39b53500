package com.alnolor.j_libs.managers;

import com.a.a.ai;

class SuccessRunnable2 implements Runnable
{
	final DownloadCallback owner;
	final ai response;

	SuccessRunnable2(DownloadCallback owner, ai response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.listener.onSuccess(response);
	}
}
