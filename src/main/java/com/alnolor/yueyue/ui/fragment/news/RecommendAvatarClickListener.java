/*
 * Opens ProfileViewActivity for a recommended user whose avatar was tapped, passing that user's
 * uid and userType 1.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class RecommendAvatarClickListener implements View.OnClickListener {
    final NewsMainFragment fragment;
    final LikeUserBean recommendUserInfo;

    /**
     * showRecommendFriends builds one instance per recommended user, so each avatar opens its own
     * user's profile.
     */
    RecommendAvatarClickListener(NewsMainFragment fragment, LikeUserBean recommendUserInfo) {
        this.fragment = fragment;
        this.recommendUserInfo = recommendUserInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, ProfileViewActivity.class);
        intent.putExtra("uid", recommendUserInfo.uid);
        intent.putExtra("userType", 1);
        fragment.startActivity(intent);
    }
}
