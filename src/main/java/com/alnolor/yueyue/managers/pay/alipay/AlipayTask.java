/*
 * Calls the blocking Alipay PayTask.pay on a worker thread. It then sends the raw result string,
 * with what set to 1, to the launcher's handler for parsing.
 */
package com.alnolor.yueyue.managers.pay.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask
		implements Runnable {
	final AlipayLauncher owner;
	final String orderInfo;

	AlipayTask(AlipayLauncher owner, String orderInfo) {
		this.owner = owner;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(this.owner.activity);

		String result = alipay.pay(this.orderInfo, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		this.owner.handler.sendMessage(msg);
	}
}
