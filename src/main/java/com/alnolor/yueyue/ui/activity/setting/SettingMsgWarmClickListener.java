/*
 * Click listener for the message reminder settings. Each of the three button boxes toggles its own
 * checkbox and writes the new state to MsgRemindPrefs, so the view and the stored preference stay
 * equal.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.MsgRemindPrefs;

class SettingMsgWarmClickListener implements View.OnClickListener {
    final SettingMsgWarmActivity activity;

    SettingMsgWarmClickListener(SettingMsgWarmActivity paramSettingMsgWarmActivity) {
        this.activity = paramSettingMsgWarmActivity;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                // Clicks on any other view are ignored.
                return;
            case R.id.settingMsgWarmGetButtonBox:
                // The new value is the inverse of the checkbox's current state. The checkbox is
                // set first, then the same value is saved; for example, an unchecked box becomes
                // checked and setRemindEnabled(true) is called.
                if (!this.activity.remindCheckBox.isChecked()) {
                    this.activity.remindCheckBox.setChecked(true);
                    MsgRemindPrefs.setRemindEnabled(true);
                } else {
                    this.activity.remindCheckBox.setChecked(false);
                    MsgRemindPrefs.setRemindEnabled(false);
                }
                break;
            // This is the same toggle as above, applied to the voice checkbox and its setting.
            case R.id.settingMsgWarmVoiceGetButtonBox:
                if (!this.activity.voiceCheckBox.isChecked()) {
                    this.activity.voiceCheckBox.setChecked(true);
                    MsgRemindPrefs.setVoiceEnabled(true);
                } else {
                    this.activity.voiceCheckBox.setChecked(false);
                    MsgRemindPrefs.setVoiceEnabled(false);
                }
                break;
            // The same toggle again, for vibration.
            case R.id.settingMsgWarmVibrationGetButtonBox:
                if (!this.activity.vibrationCheckBox.isChecked()) {
                    this.activity.vibrationCheckBox.setChecked(true);
                    MsgRemindPrefs.setVibrationEnabled(true);
                } else {
                    this.activity.vibrationCheckBox.setChecked(false);
                    MsgRemindPrefs.setVibrationEnabled(false);
                }
                break;
        }
    }
}
