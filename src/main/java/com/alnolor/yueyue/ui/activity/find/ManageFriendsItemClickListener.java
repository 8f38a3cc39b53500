/*
 * Handles taps in the friend-management list. The adapter item id of the tapped row serves as the
 * friendAdapter index. Registered friends with a numeric uid open their profile; unregistered
 * contacts whose uid is not "0" open NotJoinUserActivity with their mobile, name and uid.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class ManageFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final ManageFriendsActivity activity;

    ManageFriendsItemClickListener(final ManageFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterParent, View view, int position, long l) {
        // The id from the list's own adapter selects the item, not the raw position, so rows whose
        // id is negative are skipped by the check below.
        int adapterPosition = (int) adapterParent.getAdapter().getItemId(position);
        if (adapterPosition >= 0) {
            ManageFriendsBean bean = (ManageFriendsBean) activity.friendAdapter.getItem(adapterPosition);
            if (bean.isHasRegistered()) {
                String uid = bean.getUid();
                // The uid must be present and numeric before Long.valueOf, because the profile
                // screen receives a long extra: "1024" opens profile 1024, and "abc" does nothing.
                if (!StringUtils2.isEmpty(uid) && !StringUtils2.isNotNumeric(uid)) {
                    long uidLong = Long.valueOf(uid);
                    Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", uidLong);
                    activity.startActivity(intent);
                }
            } else {
                String mobile = bean.getMobile();
                String uid = bean.getUid();
                String nick = bean.getName();
                // An empty uid or "0" gives no navigation. Here the uid is passed as a string,
                // unlike on the profile path.
                if (!StringUtils2.isEmpty(uid) && !uid.equals("0")) {
                    Intent intent = new Intent(activity.mContext, NotJoinUserActivity.class);
                    intent.putExtra("code",mobile);
                    intent.putExtra("nick",nick);
                    intent.putExtra("uid",uid);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
