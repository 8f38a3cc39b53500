/*
 * Handles the edit-privilege title bar. Back closes the screen. Save writes the selected privilege
 * into groupInfo and sends a group update, whose reply PrivilegeResponseCallback handles.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.GroupUpdateRequest;
import com.alnolor.yueyue.utils.DialogUtils;

class PrivilegeClickListener implements View.OnClickListener {
    final EditGroupPrivilegeActivity activity;

    PrivilegeClickListener(EditGroupPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.titleRightButton: {
                // selectedIndex is set by PrivilegeItemClickListener as the row position minus the
                // header row. The current introduction is sent with it, unchanged.
                activity.groupInfo.privilege = activity.selectedIndex;
                DialogUtils.showLoading(activity.mContext, "加载中...");
                new GroupUpdateRequest(new PrivilegeResponseCallback(this))
                        .updateGroup(activity.groupInfo.id, activity.groupInfo.intro, activity.selectedIndex);
                break;
            }
        }
    }
}
