/*
 * Drives the path from the create-group button to the friend picker. Message 166 carries a friend
 * count: with none, NoFriendsActivity opens; otherwise the friend list is requested, or, if friend
 * ids are already cached, 162 is posted at once. Message 162 dismisses loading and opens
 * SelectFriendsActivity for a result.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class FriendsGroupHandler extends Handler {
    final FriendsGroupActivity activity;
    FriendsGroupHandler(FriendsGroupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 166:
                // The count comes from the payload's toString, so obj must not be null.
                int count = StringUtils2.toInt(msg.obj.toString());
                if (count <= 0) {
                    activity.dismissLoading();
                    // Clearing the stored friend ids keeps the cache in step with a zero count.
                    UserManager.setFriendIds("");
                    Intent noFriend = new Intent(activity.mContext, NoFriendsActivity.class);
                    activity.startActivity(noFriend);
                } else {
                    if (StringUtils2.isEmpty(UserManager.getFriendIds())) {
                        // Example: count 3 with no cached ids sends requestWithFlag with 0, 2, 0,
                        // 3 and true after the handler and context.
                        ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", activity.responseHandler, activity.mContext, 0, 2, 0, count, true);
                    } else {
                        activity.responseHandler.sendEmptyMessage(162);
                    }
                    // The count is stored on both branches, after the request or the post has been
                    // issued.
                    UserManager.setFriendCount(count);
                }
                break;
            case 162:
                activity.dismissLoading();
                Intent selectFriendsIntent= new Intent(activity.mContext, SelectFriendsActivity.class);
                activity.startActivityForResult(selectFriendsIntent, ActionConstants.REQUEST_CODE_SELECT_FRIENDS);
                break;
        }
    }
}
