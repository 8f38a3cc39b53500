/*
 * Shows the feedback screen, with a text input in the body and a submit button on the right of the
 * title bar. Taps on that button go to a FeedbackSubmitListener built with this activity.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

/**
 * 意见反馈
 */
public class SettingFeedbackActivity extends CommTitleActivity {
    /**
     * Package-private and null until initViews runs, so anything that reads it must wait until the
     * layout has been inflated and looked up.
     */
    EditText feedbackInput;
    private final ViewClickListener submitClickListener = new FeedbackSubmitListener(this);

    @Override
    protected void handleTitleViews(TextView titleText, Button leftBtn, Button rightBtn) {
        titleText.setText("意见反馈");
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("提交");
        rightBtn.setOnClickListener(submitClickListener);
        rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.setting_feedback_layout, null);
    }

    @Override
    protected void initViews() {
        feedbackInput = (EditText) findViewById(R.id.feedbackEt);
        setSwipeBackEnable(true);
    }

}
