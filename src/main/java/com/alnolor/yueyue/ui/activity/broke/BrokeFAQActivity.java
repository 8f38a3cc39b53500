/*
 * FAQ screen for broke posts, opened from the create-post title. The shared title bar shows a back
 * button and the FAQ title, and the body is a static layout with no views to bind, so initViews
 * does nothing.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;

public class BrokeFAQActivity extends CommTitleActivity {

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        titleLeftButton.setVisibility(View.VISIBLE);
        titleCenter.setText(R.string.str_broke_FAQ);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_broke_f_a_q, null);
    }

    @Override
    protected void initViews() {
    }
}
