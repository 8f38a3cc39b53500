/*
 * Screen for editing a group's introduction. It fills an EditText from the GroupsInfoBean passed
 * as the "data" extra and sends both title buttons to one GroupIntroClickListener that holds this
 * activity. When the extra is absent, nothing is prefilled and groupInfo stays null.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 修改群简介界面
 */
public class EditGroupIntroductionActivity extends CommTitleActivity {

    EditText introEdit;
    GroupsInfoBean groupInfo;

    /**
     * A single listener instance serves both title buttons. It is built during construction,
     * before initViews assigns introEdit and groupInfo.
     */
    private final View.OnClickListener clickListener = new GroupIntroClickListener(this);

    @Override
    protected void handleTitleViews(TextView tvTitle, Button leftButton, Button rightButton) {
        tvTitle.setText(R.string.message_group_introduction);
        leftButton.setText(R.string.go_back);
        rightButton.setText(R.string.str_save);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_edit_group_introduction, null);
    }

    @Override
    protected void initViews() {
        // Swipe-back is turned on here, so the screen can also be left without using the title
        // buttons.
        setSwipeBackEnable(true);
        introEdit = (EditText) findViewById(R.id.edit_group_introduction);
        // 设置已经存在的群简介
        if (getIntent().hasExtra("data")) {
            groupInfo = (GroupsInfoBean) getIntent().getSerializableExtra("data");
            if (!StringUtils2.isEmpty(groupInfo.intro)) {
                introEdit.setText(groupInfo.intro);
                // Puts the cursor after the last character of the existing introduction so typing
                // continues at the end.
                introEdit.setSelection(groupInfo.intro.length());
            }
        }
    }
}
