package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.request.GroupMembersRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.EditGroupAdapter;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑好友分组：改名、移除成员、添加成员
 */
public class EditFriendsGroupActivity extends CommTitleActivity implements RequestCallback {

    EditText groupNameEdit;
    String groupId;
    int friendCount;
    /**
     * 成员，最后是“添加”和“编辑”两格
     */
    final ArrayList<ManageFriendsBean> friends = new ArrayList<>();
    EditGroupAdapter groupAdapter;
    final Handler handler = new EditGroupHandler(this);
    private final View.OnClickListener clickListener = new EditGroupClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.edit_friends_group);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
        right.setText(R.string.str_save);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_edit_friends_group, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        FriendsGroupBean group = (FriendsGroupBean) getIntent().getSerializableExtra("form");
        groupId = group.getGroupId();
        groupNameEdit = (EditText) findViewById(R.id.edit_group_name);
        groupNameEdit.setText(group.getGroupName());
        GridView gridView = (GridView) findViewById(R.id.edit_group_members);
        groupAdapter = new EditGroupAdapter(mContext, friends);
        gridView.setAdapter(groupAdapter);
        gridView.setOnItemClickListener(new EditGroupItemClickListener(this));
        loadMembers();
    }

    private void loadMembers() {
        showLoading();
        new GroupMembersRequest(this).submitGroupMembers(groupId, 0, 0).execute(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            loadMembers();
        }
    }

    void goBack() {
        setResult(ActionConstants.RESULT_GROUP_CHANGED);
        finish();
    }

    @Override
    public void onResponse(int requestId, Object response) {
        dismissLoading();
        switch (requestId) {
            //成员
            case 158:
                friends.clear();
                if (response != null) {
                    ArrayList<ManageFriendsBean> members = new Gson().fromJson((String) response,
                            new TypeToken<ArrayList<ManageFriendsBean>>() {
                            }.getType());
                    friends.addAll(members);
                }
                friendCount = friends.size();
                ManageFriendsBean addCell = new ManageFriendsBean();
                addCell.setDataType(1);
                friends.add(addCell);
                ManageFriendsBean editCell = new ManageFriendsBean();
                editCell.setDataType(2);
                friends.add(editCell);
                groupAdapter.notifyDataSetChanged();
                break;
            //移除成员，结果为位置
            case 161:
                int position = (Integer) response;
                if (position >= 0 && position < friends.size()) {
                    friends.remove(position);
                    friendCount--;
                    groupAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                }
                break;
            //改名
            case 168:
                if (response != null) {
                    ToastUtils.show(mContext, getString(R.string.save_success));
                    goBack();
                } else {
                    ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
                }
                break;
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }
}
