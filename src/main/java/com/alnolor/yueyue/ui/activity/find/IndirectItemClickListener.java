/*
 * Opens ProfileViewActivity for a tapped indirect friend, passing the uid as a long extra.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class IndirectItemClickListener implements AdapterView.OnItemClickListener{

    final FindIndirectFriendsActivity activity;

    IndirectItemClickListener(FindIndirectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The adapter's item id, not the row position, is used as the index into activity.friends.
        // A negative id opens nothing, and neither does a uid of zero or below.
        int index = (int) parent.getAdapter().getItemId(
                position);

        if (index >= 0) {
            long uid = Long.valueOf(activity.friends.get(index).getUid());
            if (uid > 0) {
                Intent profileViewIntent = new Intent(activity.mContext,
                        ProfileViewActivity.class);
                profileViewIntent.putExtra("uid", uid);
                activity.startActivity(profileViewIntent);
            }
        }
    }
}
