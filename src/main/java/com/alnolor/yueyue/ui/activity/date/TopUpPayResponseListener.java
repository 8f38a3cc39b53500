/*
 * Handles the server reply to a top-up order request. After the loading indicator is dismissed, a
 * PayBean result goes to PayManager, and any other result shows the server message as a toast. The
 * position given at construction chooses which payment call is made.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PayBean;
import com.alnolor.yueyue.managers.PayManager;

import java.util.HashMap;

class TopUpPayResponseListener implements HttpManager.RequestCallback {
  final TopUpActivity activity;

  final int position;

  TopUpPayResponseListener(TopUpActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public void onResponse(int i, Object response) {
    HttpResult result = (HttpResult) response;
    activity.dismissLoading();
    if (result.result instanceof PayBean) {
      PayBean payBean = (PayBean) result.result;
      // Position 1 passes only payBean.payinfo to payByOrder, and position 2 passes the whole bean
      // to payByBean; any other position does nothing.
      if (position == 1) {
        PayManager.getInstance().payByOrder(activity, payBean.payinfo);
      } else if (position == 2) {
        PayManager.getInstance().payByBean(activity, payBean);
      }
    } else {
      activity.showToast(result.message);
    }
  }

  public void onError(int i, HashMap<String, Object> hashMap) {
    activity.dismissLoading();
    activity.showToast(activity.getString(R.string.network_error));
  }
}
