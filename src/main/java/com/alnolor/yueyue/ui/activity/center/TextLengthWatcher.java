/*
 * Keeps the profile edit field within the width limit of 40 passed to truncateByWidth as the user
 * types. The text turns gray when empty and black otherwise. onTextChanged caches the new text and
 * afterTextChanged acts on that cached copy.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils;

class TextLengthWatcher implements TextWatcher {
    private String text;

    final ProfileDetailEditActivity activity;

    TextLengthWatcher(ProfileDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(text)) {
            activity.editText.setTextColor(activity.getResources().getColor(R.color.text_normal_black));
            // setText runs this watcher again with the shorter text; the equals check skips
            // setText whenever truncation leaves the text unchanged, and setSelection puts the
            // caret at the end.
            String txt = StringUtils.truncateByWidth(text, 40);
            if (!TextUtils.isEmpty(txt)) {
                if (!txt.equals(text)) {
                    activity.editText.setText(txt);
                    activity.editText.setSelection(txt.length());
                }
            }
        } else {
            activity.editText.setTextColor(activity.getResources().getColor(R.color.text_normal_gray));
        }
    }
}
