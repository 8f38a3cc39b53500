/*
 * Handles the edit-group-name screen. Back closes it. Save checks the name, stores the trimmed
 * name, then asks the server to rename the group, with the reply going to activity.handler.
 * Tapping the edit-box area hides the keyboard.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class GroupNameClickListener implements View.OnClickListener {
    private final EditGroupNameActivity activity;

    GroupNameClickListener(EditGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.titleRightButton: {
                String name = activity.nameEdit.getText().toString();
                // Whitespace-only names are rejected with a toast. The group id is sent as a
                // string, and the trimmed name sent is the same value stored in groupInfo.
                if (!StringUtils2.isEmpty(name.trim())) {
                    activity.groupInfo.name = name.trim();
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    ApiRequests.requestStringPairCtx(
                            activity.groupInfo.id + "", name.trim(), activity.handler, activity.mContext);
                } else {
                    ToastUtils.show(activity.mContext,
                            activity.getString(R.string.please_input_group_name));
                }
                break;
            }
            case R.id.edit_chat_group_name_box:
                StringUtils2.hideKeyboard(activity.mContext, activity.nameEdit);
                break;
        }
    }
}
