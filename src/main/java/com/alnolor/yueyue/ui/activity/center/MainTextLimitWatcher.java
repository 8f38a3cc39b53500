/*
 * Holds the activity's signer edit box to a width limit of 200 using StringUtils.truncateByWidth.
 * onTextChanged stores the trimmed text, and afterTextChanged writes back the truncated form when
 * it differs.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alnolor.yueyue.utils.StringUtils;

class MainTextLimitWatcher implements TextWatcher {
    final ProfileMainActivity activity;
    private String rightStr;

    MainTextLimitWatcher(ProfileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so surrounding spaces don't count toward the limit.
        rightStr = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(rightStr)) {
            String showStr = StringUtils.truncateByWidth(rightStr, 200);
            // The text is written back only when truncation changed it. The pass that setText
            // triggers compares the already shortened text and does not rewrite it again.
            if (!TextUtils.isEmpty(showStr) && !showStr.equals(rightStr)) {
                activity.signerEdit.setText(showStr);
                // Puts the cursor at the end of the shortened text.
                activity.signerEdit.setSelection(showStr.length());
            }
        }
    }
}
