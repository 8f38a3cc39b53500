/*
 * Reacts to two app broadcasts for the open chat: a group-exit broadcast closes the screen, and a
 * show-nick change is passed to the adapter when it concerns this group.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupBroadcastReceiver extends BroadcastReceiver {
    private final ChatMainActivity activity;

    GroupBroadcastReceiver(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Finishes for any exit broadcast, whatever group_id it carries.
        if ("com.android.friendly.message.exit.group".equals(action)) {
            activity.finish();
        } else if ("com.android.friendly.message.update.show.nick".equals(action)) {
            // Only group chats (chatType 1) react. Missing extras read as 0, so a broadcast
            // without group_id matches only when groupId is 0.
            if (activity.chatType == 1) {
                int group_id = intent.getIntExtra("group_id", 0);

                int shownick = intent.getIntExtra("shownick", 0);
                if (group_id == activity.groupId) {
                    activity.chatAdapter.setShowNick(shownick);
                }
            }
        }
    }
}
