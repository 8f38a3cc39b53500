/*
 * Handles the title bar of the group editing screen: the left button calls goBack and the right
 * button validates and saves the group. Saving needs a non-empty trimmed name and a friendCount
 * above zero. It then shows a loading dialog and submits a RenameGroupRequest with the activity's
 * groupId.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.RenameGroupRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class EditGroupClickListener implements View.OnClickListener{

    final EditFriendsGroupActivity activity;

    EditGroupClickListener(EditFriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.goBack();
                break;
            case R.id.titleRightButton:
                //验证
                String groupName = activity.groupNameEdit.getText().toString().trim();
                if (StringUtils2.isEmpty(groupName) && groupName.length() < 1) {
                    ToastUtils.show(activity.mContext, activity.getString(R.string.friends_group_can_not_empty));
                    return;
                }

                // A group with no friends is rejected with a toast before any loading dialog or
                // request starts.
                if (activity.friendCount <= 0) {
                    ToastUtils.show(activity.mContext, "请至少选择一位好友");
                    return;
                }

                DialogUtils.showLoading(activity.mContext, activity.getString(R.string.saveing));

                // The untrimmed text is sent, so leading or trailing spaces are submitted as typed
                // even though validation checked the trimmed name.
                String name = activity.groupNameEdit.getText().toString();
                RenameGroupRequest request = new RenameGroupRequest(activity);
                request.submitRenameGroup(activity.groupId, name).execute(activity.mContext);
                break;
        }
    }
}//end of click listener
