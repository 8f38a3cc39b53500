package com.alnolor.yueyue.ui.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ContactAdapter;
import com.alnolor.yueyue.ui.views.SideBar;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.sort.ManageFriendsComparator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择好友：建群，或邀请好友入群（从群成员页来）
 */
public class AddGroupMemebersActivity extends CommTitleActivity {

    final ArrayList<ManageFriendsBean> friends = new ArrayList<>();

    final ArrayList<ManageFriendsBean> selectedFriends = new ArrayList<>();

    ContactAdapter adapter;

    ListView memberListView;

    private TextView selectedCount;

    /**
     * 从哪个界面来，见 AddGroupMembersClickListener
     */
    String source;

    /**
     * 群里已有的人数，邀请时不算进可选的人数
     */
    int existingCount;

    /**
     * 群成员上限
     */
    final int maxCount = 100;

    /**
     * 新建的群的名称
     */
    String groupName;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 162:// 好友列表
                    dismissLoading();
                    loadFriends(UserManager.getFriendIds());
                    break;
                case 171:// 建群：成功后进入群聊
                    dismissLoading();
                    HttpResult created = (HttpResult) msg.obj;
                    if (created.code == 1) {
                        Intent intent = new Intent(mContext, ChatMainActivity.class);
                        try {
                            intent.putExtra("group_id", new JSONObject(created.data).optInt("group_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("nick", groupName);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show(mContext, created.message);
                    }
                    break;
                case 170:// 请好友帮忙
                case 187:// 邀请入群
                    dismissLoading();
                    HttpResult result = (HttpResult) msg.obj;
                    if (result.code == 1) {
                        finishWithSelected();
                    } else {
                        ToastUtils.show(mContext, result.message);
                    }
                    break;
                case 1000:// 名片：把选中的好友交给上一页
                    dismissLoading();
                    finishWithSelected();
                    break;
            }
        }
    };

    private final View.OnClickListener clickListener = new AddGroupMembersClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.select_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_add_group_members, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        source = getIntent().hasExtra("from") ? getIntent().getStringExtra("from") : "";
        existingCount = getIntent().getIntExtra("nums", 0);
        selectedCount = (TextView) findViewById(R.id.add_group_members_selected_count);
        memberListView = (ListView) findViewById(R.id.add_group_members_select_friends_list);
        findViewById(R.id.add_group_members_btn_all).setOnClickListener(clickListener);
        ((SideBar) findViewById(R.id.add_group_members_select_friends_sidebar))
                .setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        adapter = new ContactAdapter(mContext, friends);
        memberListView.setAdapter(adapter);
        memberListView.setOnItemClickListener(new AddGroupMembersItemClickListener(this));
        updateSelection();

        showLoading();
        if (StringUtils2.isEmpty(UserManager.getFriendIds())) {
            ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", handler, mContext, 0, 2, 0, 0, true);
        } else {
            handler.sendEmptyMessage(162);
        }
    }

    /**
     * 显示好友（JSON），已在群里的不显示
     */
    private void loadFriends(String json) {
        ArrayList<ManageFriendsBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<ManageFriendsBean>>() {
        }.getType());
        ArrayList<String> members = getIntent().getStringArrayListExtra("oids");
        friends.clear();
        for (ManageFriendsBean bean : list) {
            if (members == null || !members.contains(bean.getUid())) {
                bean.setSortLetter(StringUtils2.getSortLetter(bean.getName()));
                friends.add(bean);
            }
        }
        Collections.sort(friends, new ManageFriendsComparator());
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示已选的人数
     */
    final void updateSelection() {
        selectedCount.setText(String.format(getString(R.string.add_members_selected), selectedFriends.size()));
        titleRightButton.setText(selectedFriends.isEmpty() ? getString(R.string.str_ok)
                : getString(R.string.str_ok) + "(" + selectedFriends.size() + ")");
    }

    /**
     * 把选中的好友交给上一页并关闭
     */
    private void finishWithSelected() {
        Intent intent = new Intent();
        intent.putExtra("data", selectedFriends);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
