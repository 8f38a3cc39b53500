/*
 * Sends the text typed in the free-text tag dialog as a new tag for the activity's user, showing a
 * loading dialog meanwhile. It acts only when the dialog reports "1".
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class TagInputCallback implements DialogUtils.DialogCallback {
    final NotJoinUserClickListener owner;

    TagInputCallback(NotJoinUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCallBack(String tag, String text, String extra) {
        // The yes answer here is "1", while DelFriendCallback's confirm dialog uses "0".
        if (tag.equals("1")) {//Yes
            DialogUtils.showLoading(owner.activity.mContext, "加载中...");
            ApiRequests.requestAddTag(owner.activity.mContext,
                    owner.activity.userId + "", text,
                    owner.activity.responseHandler);
        }
    }
}
