/*
 * Handles the back button and the add-friend button on the screen shown when the user has no
 * friends.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;

class NoFriendsClickListener implements View.OnClickListener {
    final NoFriendsActivity activity;

    NoFriendsClickListener(NoFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton://点击返回按钮
                activity.finish();
                break;
            case R.id.no_friends_btn_add://点击添加好友按钮
                Intent intent = new Intent();
                intent.setClass(activity.mContext, AddFriendsActivity.class);
                activity.startActivity(intent);
                // Finishing right after starting AddFriendsActivity removes this screen from the
                // back stack, so backing out of the add screen does not return here.
                activity.finish();
                break;
        }

    }
}
