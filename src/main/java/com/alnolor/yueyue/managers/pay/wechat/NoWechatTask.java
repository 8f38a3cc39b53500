/*
 * Run through runOnUiThread when WeChat is not installed; it shows the no_wechat string as a toast
 * on the launcher's activity.
 */
package com.alnolor.yueyue.managers.pay.wechat;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class NoWechatTask
		implements Runnable {
	final WxPayLauncher owner;

	NoWechatTask(WxPayLauncher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.show(this.owner.activity,
				(J_Application.instance.getString(R.string.no_wechat)));
	}
}
