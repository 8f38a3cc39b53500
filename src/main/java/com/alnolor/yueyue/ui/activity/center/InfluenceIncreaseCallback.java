/*
 * Completes the add-friend request started by the confirm-invite button. On code 1 it has the
 * activity refresh its influence, shows a toast and posts an InfluenceEvent. The loading is
 * dismissed on every response and on error.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class InfluenceIncreaseCallback implements HttpManager.RequestCallback {
    final ProfileViewClickListener clickListener;

    InfluenceIncreaseCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            // Unlike the decrease path, no influence value is read from this response;
            // refreshInfluence on the activity is left to obtain it.
            clickListener.activity.refreshInfluence();
            ToastUtils.showInfluenceToast(clickListener.activity.mContext, "影响力 +5");
            EventBean bean = new EventBean();
            bean.setEventName("InfluenceEvent");
            EventBusManager.getInstance().post2(new EventMessage(bean));
        }
        clickListener.activity.dismissLoading();
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        clickListener.activity.dismissLoading();
    }
}
