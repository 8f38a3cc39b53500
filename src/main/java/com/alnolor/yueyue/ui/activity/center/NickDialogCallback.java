package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.request.ProfileUpdateRequest;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.HashMap;

/**
 * 修改昵称对话框的回调：确定时保存昵称
 */
class NickDialogCallback implements DialogUtils.DialogCallback {
    final ProfileMainClickListener clickListener;

    NickDialogCallback(ProfileMainClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        if (type.equals("1")) {
            HashMap<String, String> values = new HashMap<>();
            values.put("nick", content);
            clickListener.profileActivity.showLoading("保存中...");
            new ProfileUpdateRequest(new ProfileNickSaveCallback(clickListener.profileActivity, values))
                    .updateFields(values).execute(clickListener.profileActivity);
        }
    }
}
