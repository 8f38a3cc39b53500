/*
 * Screen for choosing a group's privilege setting. The list shows a heading row followed by the
 * group_privilege string array. The current value from the "data" extra is marked in
 * PrivilegeAdapter, shifted by one to allow for the heading. Title buttons go to
 * PrivilegeClickListener and row taps go to PrivilegeItemClickListener, and both hold this
 * activity.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.PrivilegeAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 修改群的权限设置
 */
public class EditGroupPrivilegeActivity extends CommTitleActivity {

    private ListView privilegeList;
    /**
     * Position 0 holds the heading text, and array entry i sits at position i + 1.
     */
    private final ArrayList<String> privilegeNames = new ArrayList<>();
    PrivilegeAdapter privilegeAdapter;
    GroupsInfoBean groupInfo;

    /**
     * Holds the privilege value from groupInfo, not a list position. It stays -1 when no "data"
     * extra was passed, and then no row is marked.
     */
    int selectedIndex = -1;
    private final View.OnClickListener clickListener = new PrivilegeClickListener(this);

    @Override
    protected void handleTitleViews(TextView tvTitle, Button leftButton, Button rightButton) {
        tvTitle.setText(R.string.message_privilege_setting);
        leftButton.setText(R.string.go_back);
        rightButton.setText(R.string.str_save);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_edit_group_privilege, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        // mContext is set to this activity before the adapter is built with it.
        mContext = this;
        String[] privilege = getResources().getStringArray(R.array.group_privilege);
        privilegeNames.add(getResources().getString(R.string.message_privilege_setting));
        Collections.addAll(privilegeNames, privilege);
        privilegeList = (ListView) findViewById(R.id.edit_group_privilege);

        privilegeAdapter = new PrivilegeAdapter(mContext, privilegeNames);
        if (getIntent().hasExtra("data")) {
            groupInfo = (GroupsInfoBean) getIntent().getSerializableExtra("data");
            // For example, a privilege of 2 marks list position 3, which is the third array entry.
            selectedIndex = groupInfo.privilege;
            // 列表首项为标题，所以选中位置后移一位
            privilegeAdapter.setSelectedPosition(selectedIndex + 1);
        }
        privilegeList.setAdapter(privilegeAdapter);
        // Row clicks are attached only after the adapter, so taps always see the list built above.
        privilegeList.setOnItemClickListener(new PrivilegeItemClickListener(this));
    }
}
