/*
 * Shows the message reminder settings as three checkboxes, for reminders, sound and vibration,
 * each inside a row layout. initViews checks each box whose setting MsgRemindPrefs reports as
 * enabled. A single SettingMsgWarmClickListener built with this activity handles taps on all three
 * rows.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.MsgRemindPrefs;

/**
 * 消息提醒设置页面
 */
public class SettingMsgWarmActivity extends CommTitleActivity {
    /**
     * Package-private so that classes in this package that hold the activity, such as the click
     * listener, can reach the boxes; they are null until initViews runs.
     */
    CheckBox remindCheckBox, voiceCheckBox, vibrationCheckBox;
    private RelativeLayout remindBox, voiceBox, vibrationBox;
    private final View.OnClickListener clickListener = new SettingMsgWarmClickListener
            (this);

    @Override
    protected void handleTitleViews(TextView titleText, Button leftBtn, Button rightBtn) {
        titleText.setText("消息提醒");
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_msg_warm, null);
    }

    @Override
    protected void initViews() {
        remindBox = (RelativeLayout) findViewById(R.id.settingMsgWarmGetButtonBox);
        voiceBox = (RelativeLayout) findViewById(R.id.settingMsgWarmVoiceGetButtonBox);
        vibrationBox = (RelativeLayout) findViewById(R
                .id.settingMsgWarmVibrationGetButtonBox);
        remindCheckBox = (CheckBox) findViewById(R.id.settingMsgWarmGetButton);
        voiceCheckBox = (CheckBox) findViewById(R.id.settingMsgWarmVoiceGetButton);
        vibrationCheckBox = (CheckBox) findViewById(R.id.settingMsgWarmVibrationGetButton);
        // An enabled setting checks its box; a disabled one leaves the box in whatever state the
        // inflated layout gives it, since nothing here unchecks it.
        if (MsgRemindPrefs.isRemindEnabled()) {
            remindCheckBox.setChecked(true);
        }

        if (MsgRemindPrefs.isVoiceEnabled()) {
            voiceCheckBox.setChecked(true);
        }

        if (MsgRemindPrefs.isVibrationEnabled()) {
            vibrationCheckBox.setChecked(true);
        }

        // Only the three rows get the shared listener; no listener is set on the checkboxes
        // themselves here.
        remindBox.setOnClickListener(clickListener);
        voiceBox.setOnClickListener(clickListener);
        vibrationBox.setOnClickListener(clickListener);
        setSwipeBackEnable(true);
    }

}
