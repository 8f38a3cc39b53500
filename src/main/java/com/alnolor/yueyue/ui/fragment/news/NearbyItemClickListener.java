/*
 * Opens the profile screen for the tapped nearby user, passing the user's uid converted to a long
 * as the "uid" extra.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/* package */class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理header position
        int adjustedPosition = position - 1;
        // The view has a header at position 0, so positions shift down by one; a tap on the header
        // gives -1, which is clamped to index 0, the first user.
        int index = adjustedPosition < 0 ? 0 : adjustedPosition;
        NearbyUserInfoBean userInfo = owner.users.get(index);
        Intent intent = new Intent(owner.context, ProfileViewActivity.class);
        intent.putExtra("uid", StringUtils2.toLong(userInfo.uid));
        owner.startActivity(intent);
    }

    NearbyMainFragment owner;

    NearbyItemClickListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
