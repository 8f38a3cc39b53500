/*
 * Opens the profile of the tapped group member.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    private final GroupMembersActivity activity;

    MemberItemClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes members directly, so list rows must match that list one to one. The uid
        // string is converted with StringUtils2.toLong and passed as the long extra "uid".
        long memberId = StringUtils2.toLong(activity.members.get(position).getUid());
        Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
        intent.putExtra("uid", memberId);
        activity.startActivity(intent);
    }
}
