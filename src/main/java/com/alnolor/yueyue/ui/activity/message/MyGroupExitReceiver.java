/*
 * Listens for the exit-group broadcast and removes the matching group from activity.allGroups,
 * then redraws the group list through refreshGroups.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 退出群聊的广播
 */
class MyGroupExitReceiver extends BroadcastReceiver {
    final MyGroupActivity activity;

    MyGroupExitReceiver(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String groupId = intent.getStringExtra("group_id");
        // Same action string that SystemMsgHandler broadcasts for a type 15 system message.
        if ("com.android.friendly.message.exit.group".equals(action)) {
            for (int i = 0; i < activity.allGroups.size(); i++) {
                // The extra is a String while the group id is numeric, so the id is turned into
                // text before comparing. An empty or missing extra matches nothing.
                if(!StringUtils2.isEmpty(groupId) && groupId.equals(activity.allGroups.get(i).id + "")){
                    activity.allGroups.remove(i);
                    activity.refreshGroups();
                    // Returning right after the removal ends the loop, so only the first matching
                    // group is removed.
                    return;
                }
            }
        }
    }
}
