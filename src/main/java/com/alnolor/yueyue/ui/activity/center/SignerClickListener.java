/*
 * Routes clicks in ProfileSignerActivity by view id. Tapping profileIntroBox brings up the
 * keyboard for signerEdit, and the title's left button goes through handleBack. Any other id is
 * ignored.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

class SignerClickListener implements View.OnClickListener {
    final ProfileSignerActivity activity;

    SignerClickListener(ProfileSignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profileIntroBox:
                StringUtils2.showKeyboard(activity.mContext, (View) activity.signerEdit);
                break;
            case R.id.titleLeftButton:
                activity.handleBack();
                break;
            default:
                break;
        }
    }
}
