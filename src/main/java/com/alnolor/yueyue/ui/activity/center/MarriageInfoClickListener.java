package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

/**
 * 进入结婚证上传
 */
class MarriageInfoClickListener implements View.OnClickListener {
    final ProfileMarriageInfoActivity activity;

    MarriageInfoClickListener(ProfileMarriageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, ProfileMarriageLicenseActivity.class);
        activity.startActivityForResult(intent, ProfileMarriageInfoActivity.requestCode);
    }
}
