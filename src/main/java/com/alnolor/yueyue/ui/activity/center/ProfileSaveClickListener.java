/*
 * Calls the activity's saveInfo on click; the view is not checked, so any view this listener is
 * attached to triggers a save.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfileSaveClickListener(ProfileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveInfo();///////////////////////////[保存资料]
    }
}
