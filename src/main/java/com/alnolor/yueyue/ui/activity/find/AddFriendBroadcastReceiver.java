/*
 * Listens for two broadcast actions on behalf of FindIndirectFriendsActivity. A location-refresh
 * action closes the loading dialog and tells the activity its location has changed. An add-friend
 * action marks the matching entry in the activity's friends list as added and redraws the list
 * adapter.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddFriendBroadcastReceiver extends BroadcastReceiver {

    final FindIndirectFriendsActivity activity;
    AddFriendBroadcastReceiver(FindIndirectFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.friendly.find.refresh.location".equals(action)) {
            activity.dismissLoading();
            activity.onLocationRefreshed();
        } else if ("com.android.friendly.find.indirect.friends.add.friend".equals(action)) {
            // Uids are compared as text: the long extra is turned into a string before matching. A
            // missing extra reads as 0, which matches only a friend whose uid is "0". The loop
            // stops at the first match, so only one entry is flagged and redrawn.
            for (int i = 0; i < activity.friends.size(); i++) {
                long uid = intent.getLongExtra("uid", 0);
                if (activity.friends.get(i).getUid().equals(uid + "")) {
                    activity.friends.get(i).setHasAdd(true);
                    activity.friendsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
