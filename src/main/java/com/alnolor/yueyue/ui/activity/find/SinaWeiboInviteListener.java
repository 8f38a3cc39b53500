/*
 * Finishes an invite share started by SinaWeiboInviteClickListener: each of the three outcomes
 * closes the loading dialog and then shows a toast for that outcome through the activity.
 */
package com.alnolor.yueyue.ui.activity.find;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alnolor.yueyue.R;

import java.util.HashMap;

class SinaWeiboInviteListener implements PlatformActionListener {
    final SinaWeiboInviteClickListener listener;

    SinaWeiboInviteListener(SinaWeiboInviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // In every outcome the dialog closes before the toast appears, whereas
        // AddFriendsShareListener shows its toast first.
        listener.activity.dismissLoading();
        listener.activity.showToast(listener.activity.getString(R.string.platform_send_cancel));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashmap) {
        listener.activity.dismissLoading();
        listener.activity.showToast(listener.activity.getString(R.string.platform_send_success));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        listener.activity.dismissLoading();
        listener.activity.showToast(listener.activity.getString(R.string.platform_send_fail));
    }
}
