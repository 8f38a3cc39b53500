/*
 * Forwards ShareSDK share results to the profile activity's handler as message 65537, with an
 * Integer in obj: 0 for error, 1 for completion and 2 for cancel.
 */
package com.alnolor.yueyue.ui.activity.center;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final ProfileViewActivity activity;

    ShareActionListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.handler.sendMessage(activity.handler.obtainMessage(65537, 0));
    }

    @Override
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> stringObjectHashMap) {
        //微博的完成结果不在此处上报
        if (!platform.getName().equals(SinaWeibo.NAME)) {
            activity.handler.sendMessage(activity.handler.obtainMessage(65537, 1));
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        activity.handler.sendMessage(activity.handler.obtainMessage(65537, 2));
    }
}
