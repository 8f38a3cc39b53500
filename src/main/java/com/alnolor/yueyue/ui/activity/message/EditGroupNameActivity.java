/*
 * Screen for editing a group's name. initViews fills a ClearEditText from the GroupsInfoBean in
 * the "data" extra, cut to at most 14 characters. One GroupNameClickListener handles both title
 * buttons and taps on the box around the field. A GroupNameMessageHandler holding this activity is
 * created alongside.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.views.ClearEditText;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 编辑群名称界面
 */
public class EditGroupNameActivity extends CommTitleActivity {

    ClearEditText nameEdit;

    private LinearLayout nameBox;
    GroupsInfoBean groupInfo;

    private final View.OnClickListener clickListener = new GroupNameClickListener(this);

    @Override
    protected void handleTitleViews(TextView tvTitle, Button leftButton, Button rightButton) {
        tvTitle.setText(R.string.chat_group_name);
        leftButton.setText(R.string.go_back);
        rightButton.setText(R.string.str_save);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_edit_group_name, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        nameEdit = (ClearEditText) findViewById(R.id.edit_chat_group_name);
        nameBox = (LinearLayout) findViewById(R.id.edit_chat_group_name_box);
        // Taps on the box around the edit field go to the same listener as the title buttons, so
        // that listener's switch must cover three views.
        nameBox.setOnClickListener(clickListener);

        // 设置群名称
        if (getIntent().hasExtra("data")) {
            // 设置已经存在的组名称
            groupInfo = (GroupsInfoBean) getIntent().getSerializableExtra("data");
            if (!StringUtils2.isEmpty(groupInfo.name)) {
                // The cut is written back into groupInfo.name, so later reads of groupInfo see the
                // shortened name. For example, a 20-character name keeps its first 14, and the
                // setSelection call below then places the cursor at 14.
                if (groupInfo.name.length() > 14) groupInfo.name = groupInfo.name.substring(0, 14);
                nameEdit.setText(groupInfo.name);
                nameEdit.setSelection(groupInfo.name.length());
            }
        }
    }

    /**
     * Field initializers run during construction whatever their position in the class, so this
     * handler exists before initViews runs and already holds this activity.
     */
    final Handler handler = new GroupNameMessageHandler(this);
}
