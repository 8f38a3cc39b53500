/*
 * Opens ProfileViewActivity for the friend at a fixed position in a ManageFriendsAdapter, passing
 * that friend's uid converted to a long as the extra "uid".
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class FriendClickListener implements View.OnClickListener {
    final ManageFriendsAdapter adapter;
    final int position;

    FriendClickListener (ManageFriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick (View view) {
        // The friend is looked up when the click happens, so it comes from the adapter's current
        // list.
        long uid = StringUtils2.toLong(adapter.friends.get(position)
                .getUid());
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", uid);
        adapter.context.startActivity(intent);
    }
}
