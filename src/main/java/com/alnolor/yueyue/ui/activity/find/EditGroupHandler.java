/*
 * On message 162, dismisses the loading dialog and opens SelectFriendsActivity for a result. The
 * uid of every entry in activity.friends is passed as the has_select_data list, along with the
 * group id.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;

import java.util.ArrayList;

class EditGroupHandler extends Handler{

    private final EditFriendsGroupActivity activity;

    EditGroupHandler(EditFriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //打开好友选择页，带上已选好友
            case 162:
                activity.dismissLoading();
                ArrayList<String> uids = new ArrayList<>();
                for (ManageFriendsBean fb : activity.friends) {
                    uids.add(fb.getUid());
                }
                Intent findIndirectFriends = new Intent(activity.mContext, SelectFriendsActivity.class);
                findIndirectFriends.putStringArrayListExtra("has_select_data", uids);
                findIndirectFriends.putExtra("group_id", activity.groupId);
                // Request code 100 identifies this launch when its result returns to the activity.
                activity.startActivityForResult(findIndirectFriends, 100);
                break;
        }
    }
}//end of handler
