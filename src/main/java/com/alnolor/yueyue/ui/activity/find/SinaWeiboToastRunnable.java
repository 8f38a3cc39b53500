package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.utils.ToastUtils;

class SinaWeiboToastRunnable implements Runnable {
    final SinaWeiboFriendListActivity activity;
    final String message;

    @Override
    public void run() {
        ToastUtils.show(activity.mContext, message);
    }

    SinaWeiboToastRunnable(SinaWeiboFriendListActivity sinaweibofriendlistactivity, String s) {
        activity = sinaweibofriendlistactivity;
        message = s;
    }
}
