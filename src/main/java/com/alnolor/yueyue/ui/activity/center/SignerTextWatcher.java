/*
 * As the user types, keeps the text of ProfileSignerActivity's signerEdit within a width of 200,
 * as measured by StringUtils.truncateByWidth.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alnolor.yueyue.utils.StringUtils;

class SignerTextWatcher implements TextWatcher {
    final ProfileSignerActivity activity;

    SignerTextWatcher(ProfileSignerActivity activity) {
        this.activity = activity;
    }

    /**
     * Trimmed copy of the latest text. It is set in onTextChanged and read in afterTextChanged,
     * which runs after it for the same edit.
     */
    private String text;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(text)) {
            String newVal = StringUtils.truncateByWidth(text, 200);
            // The field is written back only when truncation changed the text, so the setText
            // call, which fires this watcher again, is not repeated for text that is already short
            // enough. The cursor is then moved to the end.
            if (!TextUtils.isEmpty(newVal) && !newVal.equals(text)) {
                activity.signerEdit.setText(newVal);
                activity.signerEdit.setSelection(newVal.length());
            }
        }
    }
}
