/*
 * Opens the profile screen for the tapped nearby user, sending the uid as a long under "uid". The
 * position is used directly as the index into owner.users, with no header shift, so it fits a view
 * without a header row.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/* package */class NearbyPlainItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NearbyUserInfoBean userInfo = owner.users.get(position);
        Intent intent = new Intent(owner.context, ProfileViewActivity.class);
        intent.putExtra("uid", StringUtils2.toLong(userInfo.uid));
        owner.startActivity(intent);
    }

    NearbyMainFragment owner;

    NearbyPlainItemClickListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
