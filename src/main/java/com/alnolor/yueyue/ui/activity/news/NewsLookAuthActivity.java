package com.alnolor.yueyue.ui.activity.news;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.data.beans.NewsAuthInfoBean;
import com.alnolor.yueyue.request.FriendsGroupListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.AuthGroupsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态的可见范围：所有好友，或选中的好友分组；结果码 258 带回 authData
 */
public class NewsLookAuthActivity extends CommTitleActivity implements HttpManager.RequestCallback {

    NewsAuthInfoBean authData = new NewsAuthInfoBean();

    final ArrayList<FriendsGroupBean> groups = new ArrayList<>();

    AuthGroupsAdapter adapter;

    CheckBox allCheckBox;

    View groupLayout;

    ImageView groupArrowImage;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("谁可以看");
        left.setText("完成");
        left.setVisibility(View.VISIBLE);
        right.setText("新建分组");
        right.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_news_look_auth, null);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("authData")) {
            authData = (NewsAuthInfoBean) getIntent().getSerializableExtra("authData");
        }
        allCheckBox = (CheckBox) findViewById(R.id.newsLookAuthAllCheckBox);
        groupLayout = findViewById(R.id.newsLookAuthGroupLayout);
        groupArrowImage = (ImageView) findViewById(R.id.newsLookAuthGroupArrow);
        ListView groupList = (ListView) findViewById(R.id.newsLookAuthGroupList);
        adapter = new AuthGroupsAdapter();
        adapter.setGroups(groups);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new NewsLookAuthItemClickListener(this));

        NewsLookAuthClickListener listener = new NewsLookAuthClickListener(this);
        titleLeftButton.setOnClickListener(listener);
        titleRightButton.setOnClickListener(listener);
        findViewById(R.id.newsLookAuthAllBoxButton).setOnClickListener(listener);
        findViewById(R.id.newsLookAuthGroupBoxButton).setOnClickListener(listener);

        allCheckBox.setChecked(authData.lookAuthType != 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 好友分组
        showLoading();
        new FriendsGroupListRequest(this).submitFriendsGroups().execute(mContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(int requestId, Object result) {
        dismissLoading();
        groups.clear();
        if (result != null) {
            for (FriendsGroupBean group : (ArrayList<FriendsGroupBean>) result) {
                group.setIsChecked(authData.lookAuthType == 2 && authData.lookAuth.contains(group.getGroupId()) ? 1 : 0);
                groups.add(group);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
    }
}
