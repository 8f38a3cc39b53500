package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.OpenPlatformBeans;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.WeiboFriendAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新浪微博好友：@好友邀请加入
 */
public class SinaWeiboFriendListActivity extends CommTitleActivity implements PlatformActionListener {

    final ArrayList<OpenPlatformBeans> friends = new ArrayList<>();
    private WeiboFriendAdapter friendAdapter;
    private TextView emptyView;
    private final SinaWeiboHandler handler = new SinaWeiboHandler(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.sina_weibo_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new SinaWeiboInviteClickListener(this));
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_sina_weibo_friends, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        ListView listView = (ListView) findViewById(R.id.sina_weibo_friends_list);
        emptyView = (TextView) findViewById(R.id.sina_weibo_friends_empty);
        friendAdapter = new WeiboFriendAdapter(mContext, friends, new SinaWeiboInviteClickListener(this));
        listView.setAdapter(friendAdapter);

        showLoading();
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.listFriend(50, 0, getIntent().getStringExtra("user_id"));
    }

    void showToast(String message) {
        handler.post(new SinaWeiboToastRunnable(this, message));
    }

    /**
     * 取到微博好友列表
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        final ArrayList<OpenPlatformBeans> list = new ArrayList<>();
        for (Object item : (List<?>) res.get("users")) {
            Map<?, ?> user = (Map<?, ?>) item;
            OpenPlatformBeans bean = new OpenPlatformBeans();
            bean.setOpenType(2);
            bean.setUserNick(String.valueOf(user.get("name")));
            bean.setUserIcon(String.valueOf(user.get("avatar")));
            list.add(bean);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                friends.clear();
                friends.addAll(list);
                friendAdapter.notifyDataSetChanged();
                emptyView.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        dismissLoading();
        showToast(getString(R.string.request_fail_try_again));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dismissLoading();
    }
}
