/*
 * Reports how a share started from the add-friends screen ended, showing a toast and closing the
 * loading dialog in each of the three outcomes.
 */
package com.alnolor.yueyue.ui.activity.find;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

class AddFriendsShareListener implements PlatformActionListener {
    final AddFriendsActivity activity;

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // A failed WeChat or Moments share with no valid client gets the version toast; every
        // other error gets the generic failure toast. Both toasts are posted to the activity's
        // handler and run on its looper.
        if (!platform.isClientValid() && (platform.getName().equals(WechatMoments.NAME) || platform.getName().equals(Wechat.NAME)))
            activity.handler.post(new ShareWeChatVersionToastRunnable(this));
        else
            activity.handler.post(new ShareFailToastRunnable(this));
        activity.dismissLoading();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashmap) {
        // Unlike in onError, this toast is shown directly on the thread that calls back.
        ToastUtils.show(activity.context, activity.getString(R.string.platform_send_success));
        activity.dismissLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.show(activity.context, activity.getString(R.string.platform_send_cancel));
        activity.dismissLoading();
    }

    AddFriendsShareListener(AddFriendsActivity activity) {
        this.activity = activity;
    }
}
