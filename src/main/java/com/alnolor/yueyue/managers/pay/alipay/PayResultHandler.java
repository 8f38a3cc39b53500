/*
 * Turns the Alipay result string from AlipayTask into bus events and toasts on the handler's
 * Looper thread. Status "9000" posts the ok event and a success toast, then stops. Every other
 * status except "6001" posts the fail event. A second chain then picks the toast, and "4001" shows
 * none.
 */
package com.alnolor.yueyue.managers.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.LogUtils;

class PayResultHandler
		extends Handler {
	PayResultHandler(AlipayLauncher owner) {
		this.owner = owner;
	}

	final AlipayLauncher owner;

	@Override
	public void handleMessage(Message msg) {
		// Only what 1, as sent by AlipayTask, is handled; other messages are ignored.
		switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				LogUtils.log("payuser",
					   "aliPayResultInfo=====>" + resultInfo + "===resultStatus===>" + resultStatus);
				if (TextUtils.equals(resultStatus, "9000")) {
					EventBean mEventBean0 = new EventBean();
					mEventBean0.setEventId(R.id.event_bus_pay_result_ali_ok);
					EventBusManager.getInstance().post2(new EventMessage(mEventBean0));
					Toast.makeText(this.owner.activity, "支付成功",
							   0).show();
					break;
				} else if (!TextUtils.equals(resultStatus, "6001")) {
					// anything other than a user cancel counts as a failure
					EventBean mEventBean = new EventBean();
					mEventBean.setEventId(R.id.event_bus_pay_result_ali_fail);
					EventBusManager.getInstance().post2(new EventMessage(mEventBean));
				}
				// This chain is reached for every status other than 9000. For example, "8000" has
				// already posted the fail event above and then shows the pending-confirmation
				// toast.
				if ("8000".equals(resultStatus)) {
					Toast.makeText(this.owner.activity, "支付结果确认中",
							   0).show();
				} else if (TextUtils.equals(resultStatus, "4001")) {
					return;
				} else if (TextUtils.equals(resultStatus, "6001")) {
					Toast.makeText(this.owner.activity, "支付已取消", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this.owner.activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
