/*
 * Turns the WeChat share dialog's choice into a share: "1" shares to the Wechat platform, "2"
 * shares to WechatMoments, and any other value does nothing.
 */
package com.alnolor.yueyue.ui.activity.find;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnolor.yueyue.utils.DialogUtils;

class WeChatShareCallback implements DialogUtils.DialogCallback {
    final AddFriendsItemClickListener listener;

    @Override
    public void onCallBack(String s, String s1, String s2) {
        if (s.equals("1"))
        {
            // The activity is reached through the item listener's field.
            listener.activity.shareToPlatform(Wechat.NAME);
            return;
        }
        if (s.equals("2"))
            listener.activity.shareToPlatform(WechatMoments.NAME);
    }

    WeChatShareCallback(AddFriendsItemClickListener listener) {
        this.listener = listener;
    }
}
