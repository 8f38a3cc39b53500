/*
 * Sends the text typed into the new-tag edit dialog to the server as a tag for the viewed user;
 * the reply arrives on the activity's handler.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class NewTagCallback implements DialogUtils.DialogCallback {
    final ProfileViewClickListener clickListener;

    NewTagCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(String choice, String content, String extra) {
        // Only choice "1" submits, and any other choice discards the typed text.
        if (choice.equals("1")) {
            ApiRequests.requestAddTag(
                    clickListener.activity.mContext,
                    clickListener.activity.userId + "",
                    content,
                    clickListener.activity.handler);
        }
    }
}
