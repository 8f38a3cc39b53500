/*
 * Receives the friend-added broadcast and marks the matching user in
 * AddFriendByPhoneNumberActivity's list as added.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;

/**
 * Description: 接收添加好友成功的广播
 *
 */
class FriendAddReceiver extends BroadcastReceiver{

    private final AddFriendByPhoneNumberActivity activity;

    FriendAddReceiver(final AddFriendByPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled, and the uid extra defaults to 0 when absent. The first user
        // with a matching uid gets f_dimension 1, and only that row is redrawn through
        // notifyItemChanged.
        if ("com.android.friendly.find.indirect.friends.add.friend".equals(intent.getAction())) {
            for (int i = 0; i < activity.userList.size(); i++) {
                long uid = intent.getLongExtra("uid", 0);
                if (activity.userList.get(i).getUid() == uid) {
                    activity.userList.get(i).setF_dimension(1);
                    activity.userAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }
}//end of receiver
