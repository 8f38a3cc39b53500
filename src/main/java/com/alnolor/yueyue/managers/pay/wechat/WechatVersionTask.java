/*
 * Run through runOnUiThread when the installed WeChat's supported API level is below the pay
 * minimum; it shows a warning toast on the launcher's activity.
 */
package com.alnolor.yueyue.managers.pay.wechat;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class WechatVersionTask
		implements Runnable {
	final WxPayLauncher owner;

	WechatVersionTask(WxPayLauncher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.show(this.owner.activity,
				(J_Application.instance.getString(R.string.wechat_version_can_not_pay)));
	}
}
