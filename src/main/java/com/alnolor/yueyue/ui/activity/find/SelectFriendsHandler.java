/*
 * Handles the replies that fill the friend picker. A friend-count message decides how many ids to
 * request. Message 162 loads friends from UserManager's cached ids. Message 216 reloads from the
 * saved selection, or empties the list when nothing is saved.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

class SelectFriendsHandler extends Handler {
    final SelectFriendsActivity activity;

    SelectFriendsHandler(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 162:
                //获取好友主键成功
                activity.dismissLoading();
                String ids = UserManager.getFriendIds();
                activity.loadFriends(ids);
                break;
            case 217:
                // Any nonzero arg1 ends the count step here: the dialog closes and no id request
                // is sent.
                if (msg.arg1 != 0) {
                    activity.dismissLoading();
                    break;
                }

                int count = StringUtils2.toInt(msg.obj.toString());
                // At least 20 ids are requested. A count of 5 still asks for 20, while a count of
                // 35 asks for 35.
                if (count <= 0) {//无好友
                    activity.dismissLoading();
                    ToastUtils.show(activity.mContext,
                            activity.getString(R.string.no_friend));
                } else if (count > 20) {
                    //获取好友的所有id
                    ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "",
                            activity.responseHandler, activity.mContext,
                            0, 2, 0, count, true);
                } else {
                    ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "",
                            activity.responseHandler, activity.mContext,
                            0, 2, 0, 20, true);
                }
                break;
            case 216:
                //获取已选的好友主键
                String saveIds = UserManager.getSelectedFriendIds();
                // With no saved selection, the list is emptied and the adapter notified, so no
                // rows from an earlier load stay on screen.
                if (StringUtils2.isEmpty(saveIds)) {
                    activity.friends.clear();
                    activity.adapter.notifyDataSetChanged();
                    ToastUtils.show(activity.mContext,
                            activity.getString(R.string.no_friends_info));
                } else {
                    activity.loadFriends(saveIds);
                }
                break;
        }
    }
}
