/*
 * Handles the server reply after a date is published from CreateStepTwoActivity. Success
 * broadcasts an eventbus_has_create_date event on the default EventBus and closes the activity.
 * Codes -1, -2, -3 and -5 show their own messages, and any other code shows the server's message.
 * The loading indicator is dismissed first on both the response path and the error path.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class CreateStepTwoResponseListener implements HttpManager.RequestCallback {
  final CreateStepTwoActivity activity;

  CreateStepTwoResponseListener(CreateStepTwoActivity activity) {
    this.activity = activity;
  }

  public void onResponse(int i, Object response) {
    activity.dismissLoading();
    HttpResult result = (HttpResult) response;
    // Success needs code 1 and data equal to the string "true"; code 1 with any other data falls
    // through to the last branch.
    if (result.code == 1 && "true".equals(result.data)) {
      activity.showToast("发布成功");
      EventBean eventBean = new EventBean();
      eventBean.setEventId(R.id.eventbus_has_create_date);
      EventBus.getDefault().post(new EventMessage(eventBean));
      activity.finish();
    } else if (result.code == -1) {
      DialogUtils.showCoinsNotEnoughDialog(activity.mContext);
      // For code -1, data is parsed as the new ownCoins value and shown in mOwnCoins using
      // R.string.own_coins.
      activity.ownCoins = StringUtils2.toInt(result.data);
      activity.mOwnCoins.setText(activity.getString(R.string.own_coins, activity.ownCoins));
    } else if (result.code == -2) {
      ToastUtils.show(activity.mContext, activity.getString(R.string.date_time_7d_error));
    } else if (result.code == -3) {
      ToastUtils.show(activity.mContext, activity.getString(R.string.date_goods_error));
    } else if (result.code == -5) {
      ToastUtils.show(activity.mContext, activity.getString(R.string.date_6h_error));
    } else {
      ToastUtils.show(activity.mContext, result.message);
    }
  }

  public void onError(int i, HashMap<String, Object> hashMap) {
    activity.dismissLoading();
    ToastUtils.show(activity.mContext, activity.getString(R.string.network_error));
  }
}
