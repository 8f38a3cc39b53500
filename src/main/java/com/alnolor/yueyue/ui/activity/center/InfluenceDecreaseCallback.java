/*
 * Completes the broke-friend request started by the profile screen's confirm-invite button. On
 * code 1 it stores the influence parsed from the response, clears brokeFlag, persists and redraws
 * the user, shows a toast and posts an InfluenceEvent on the event bus. The loading shown before
 * the request is dismissed on every response and on error.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ParseUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class InfluenceDecreaseCallback implements HttpManager.RequestCallback {
    final ProfileViewClickListener clickListener;

    InfluenceDecreaseCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(int id, Object data) {
        HttpResult result = (HttpResult) data;
        if (result.code == 1) {
            int influence = ParseUtils.parseInfluence(result.data);

            // Clearing brokeFlag makes the next confirm-invite click take the add-friend path
            // instead of the broke path.
            clickListener.activity.userInfo.brokeFlag = 0;
            clickListener.activity.userInfo.influence = influence;
            UserManager.saveUser(clickListener.activity.userInfo);
            clickListener.activity.refreshViews(false);
            ToastUtils.showInfluenceToast(clickListener.activity.mContext, "影响力 -5");
            EventBean bean = new EventBean();
            bean.setEventName("InfluenceEvent");
            EventBusManager.getInstance().post2(new EventMessage(bean));
        }
        // Runs whatever the result code, so a rejected request still hides the loading.
        clickListener.activity.dismissLoading();
    }

    @Override
    public void onError(int id, HashMap<String, Object> map) {
        clickListener.activity.dismissLoading();
    }
}
