/*
 * Runs the removal confirmed in the member long-press dialog, using the position captured when the
 * dialog opened.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.request.GroupMemberRemoveRequest;
import com.alnolor.yueyue.utils.DialogUtils;

class MemberDeleteCallback implements DialogUtils.DialogCallback {
    private final MemberLongClickListener owner;
    private final int position;

    MemberDeleteCallback(MemberLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCallBack(String option, String tag, String str) {
        // Only option "0" removes a member, and any other option does nothing. The member is read
        // from members only now, so if the list changed in the meantime, the index may point at a
        // different member.
        if ("0".equals(option)) {
            DialogUtils.showLoading(owner.activity.mContext, "加载中...");
            new GroupMemberRemoveRequest(owner.activity).removeMember(
                    owner.activity.members.get(position).getUid(), owner.activity.groupId, position
            ).execute(owner.activity.mContext);
        }
    }
}
