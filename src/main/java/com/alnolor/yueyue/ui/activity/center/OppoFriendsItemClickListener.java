/*
 * Opens the profile screen for a tapped entry of the second-tab friend list in
 * ProfileSameFriendsActivity. The entry is read from the activity's oppoFriends list, and its uid
 * is passed as the "uid" extra.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.SortInfoBean;

class OppoFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileSameFriendsActivity activity;

    OppoFriendsItemClickListener(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one and floored at 0, so positions 0 and 1 both
        // open entry 0.
        int selection = position - 1;
        if (selection < 0) selection = 0;
        SortInfoBean sortInfoBean = activity.oppoFriends.get(selection);
        // Entries with a uid of zero or less open nothing.
        if (sortInfoBean.uid > 0) {
            Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
            intent.putExtra("uid", sortInfoBean.uid);
            activity.startActivity(intent);
        }
    }
}
