/*
 * Acts on the choice made in the mutual-like dialog shown by FindULikeHandler. When the button id
 * is "0", it starts ChatMainActivity for the matched user with the uid as "oid", the nickname as
 * "nick" and a true "chat_main_auto_add_friend" flag. Any other id does nothing.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;

import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.utils.DialogUtils;

class FindULikeMatchDialogCallback implements DialogUtils.DialogCallback {
    final FindULikeHandler handler;
    final String userId;
    final String nickName;

    FindULikeMatchDialogCallback(FindULikeHandler handler,String userId,String nickName) {
        this.handler = handler;
        this.userId = userId;
        this.nickName = nickName;
    }
    @Override
    public void onCallBack(String buttonId, String value1, String value2) {
        if (buttonId.equals("0")) {
            Intent intent3 = new Intent(handler.activity.mContext, ChatMainActivity.class);
            intent3.putExtra("oid", userId);
            intent3.putExtra("nick", nickName);
            intent3.putExtra("chat_main_auto_add_friend", true);
            // The chat screen is started from the context of the activity the handler holds.
            handler.activity.mContext.startActivity(intent3);
        }
    }
}
