/*
 * Dispatches taps in the group editing list by the tapped entry's data type: 0 for a friend, 1 to
 * choose friends, 2 to toggle editing. A friend tap acts only in delete mode, sending a
 * GroupMoveRequest with that uid and position. Choosing friends sends message 162 straight to the
 * activity's handler when UserManager already holds friend ids. Otherwise it first requests the
 * friend list through ApiRequests with that handler, while a loading dialog shows.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupMoveRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class EditGroupItemClickListener implements AdapterView.OnItemClickListener{

    final EditFriendsGroupActivity activity;

    EditGroupItemClickListener(EditFriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (activity.friends.get(position).getDataType()) {
            //编辑状态下点击好友
            case 0:
                // Outside delete mode a friend tap does nothing.
                if (activity.groupAdapter.getDeleteMode()) {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    GroupMoveRequest request = new GroupMoveRequest(activity);
                    request.submitGroupMove(activity.groupId, activity.friends.get(position).getUid(), position).execute(activity.mContext);
                }
                break;
            //选择好友
            case 1:
                // Hides the keyboard opened by the group name field before the picker or the
                // loading dialog appears.
                StringUtils2.hideKeyboard(activity.mContext, (View) activity.groupNameEdit);
                String mToken = UserManager.getFriendIds();
                int mLimit = UserManager.getFriendCount();

                // Empty cached friend ids mean the list must be fetched first, using UserManager's
                // friend count as one of the request values; otherwise the handler opens the
                // picker at once.
                if (StringUtils2.isEmpty(mToken)) {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", activity.handler, activity.mContext,
                            0, 2, 0, mLimit, true);
                }
                else {
                    activity.handler.sendEmptyMessage(162);
                }
                break;
            //切换编辑状态
            case 2:
                if (activity.groupAdapter.getDeleteMode()) {
                    activity.groupAdapter.setDeleteMode(false);
                }
                else {
                    activity.groupAdapter.setDeleteMode(true);
                }
                StringUtils2.hideKeyboard(activity.mContext, (View) activity.groupNameEdit);
                // The adapter is refreshed so every row redraws in the new mode.
                activity.groupAdapter.notifyDataSetChanged();
                break;
        }
    }
}//end of itemclick
