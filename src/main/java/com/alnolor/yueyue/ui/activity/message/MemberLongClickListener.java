/*
 * Offers removal of a group member on long press by opening a confirm dialog, whose
 * MemberDeleteCallback sends the request. That callback also reads this listener's activity field.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.DialogUtils;

class MemberLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupMembersActivity activity;

    MemberLongClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the current user may remove members, and not themselves
        if (activity.uid == SessionCache.currentUser.uid) {
            // The member's string uid is compared with the current uid converted to text, so both
            // must use the same decimal form.
            if (!activity.members.get(position).getUid()
                    .equals(SessionCache.currentUser.uid + "")) {
                DialogUtils.showConfirmDialog(activity.mContext, activity.getString(R.string.del_member),
                        activity.getString(R.string.confirm_del_member),
                        new MemberDeleteCallback(this, position));
            }
        }
        // Always consumes the long press, so no item click follows, even when no dialog opens.
        return true;
    }
}
