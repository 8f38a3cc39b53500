package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 邀请好友帮我认证的分享结果
 */
class FriendInviteShareListener implements PlatformActionListener {
    final ProfileMainClickListener clickListener;

    FriendInviteShareListener(ProfileMainClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void showResult(final String text) {
        clickListener.profileActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(clickListener.profileActivity.mContext, text);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        showResult("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showResult("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showResult("分享已取消");
    }
}
