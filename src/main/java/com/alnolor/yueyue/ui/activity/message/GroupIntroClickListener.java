/*
 * Handles the edit-group-introduction title bar. Back closes the screen. Save checks the text,
 * stores it in activity.groupInfo and sends a group update, whose reply GroupIntroResponseCallback
 * handles.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.GroupUpdateRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class GroupIntroClickListener implements View.OnClickListener {
    final EditGroupIntroductionActivity activity;

    GroupIntroClickListener(EditGroupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.titleRightButton: {
                String intro = activity.introEdit.getText().toString();
                // Whitespace-only text is rejected with a toast and nothing is sent. Otherwise the
                // trimmed text goes into groupInfo, which the callback returns as the screen's
                // result.
                if (!StringUtils2.isEmpty(intro.trim())) {
                    activity.groupInfo.intro = intro.trim();
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    // The group's current privilege is sent along with the introduction,
                    // unchanged.
                    new GroupUpdateRequest(new GroupIntroResponseCallback(this))
                            .updateGroup(activity.groupInfo.id, intro, activity.groupInfo.privilege);
                } else {
                    ToastUtils.show(activity.mContext,
                            activity.getString(R.string.input_group_intro));
                }
                break;
            }
        }
    }
}
