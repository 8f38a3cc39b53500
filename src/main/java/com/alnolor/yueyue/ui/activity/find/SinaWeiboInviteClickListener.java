/*
 * Handles the Weibo friend list's invite buttons and its back button. An invite shows a loading
 * dialog and shares a Weibo post, built by ShareUtils, that mentions the friend.
 * SinaWeiboInviteListener then closes the dialog and toasts the outcome.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.ShareManager;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ShareUtils;

class SinaWeiboInviteClickListener implements View.OnClickListener {
    final SinaWeiboFriendListActivity activity;

    SinaWeiboInviteClickListener(SinaWeiboFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sina_weibo_btn_invitation:
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // The button's tag holds the weibo name of the friend to mention
                ShareContent shareContent = ShareUtils.buildShareContent("@" + view.getTag());
                // The listener is given this object rather than the activity, and reaches the
                // activity through this object's field.
                ShareManager.getInstance().share(activity, SinaWeibo.NAME, shareContent, new SinaWeiboInviteListener(this), true);
                return;
            case R.id.titleLeftButton:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
