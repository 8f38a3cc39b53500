package com.alnolor.yueyue.ui.activity.news;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 动态的新消息：谁评论、回复、赞、转播了我的动态，点一条进入对应的页面
 */
public class NewsMsgActivity extends CommTitleActivity {

    ArrayList<SystemMsgInfoBean> messages = new ArrayList<>();

    NewsMsgAdapter adapter;

    PullToRefreshListView listView;

    final Handler responseHandler = new NewsMsgHandler(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("新消息");
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
        right.setText("清空");
        right.setVisibility(View.VISIBLE);
        NewsMsgClickListener listener = new NewsMsgClickListener(this);
        left.setOnClickListener(listener);
        right.setOnClickListener(listener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_news_msg, null);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.newsMsgListView);
        adapter = new NewsMsgAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new NewsMsgRefreshListener(this));
        listView.setOnItemClickListener(new NewsMsgItemClickListener(this));
        showLoading();
        loadData();
    }

    /**
     * 加载新消息
     */
    void loadData() {
        ApiRequests.requestNewsMsgList(responseHandler, mContext);
    }

    /**
     * 新消息列表
     */
    class NewsMsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_news_msg_layout, null);
            }
            SystemMsgInfoBean msg = messages.get(position);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.itemNewsMsgAvatar);
            HttpManager.getInstance().loadImage(mContext, msg.avatar, avatar, AvatarUtils.getAvatarRes(1),
                    AvatarUtils.getAvatarRes(1));
            ((TextView) convertView.findViewById(R.id.itemNewsMsgNick)).setText(msg.nick);
            ((TextView) convertView.findViewById(R.id.itemNewsMsgContent)).setText(msg.title);
            ((TextView) convertView.findViewById(R.id.itemNewsMsgTime)).setText(TimeUtils.formatTimeAgo(msg.time));
            return convertView;
        }
    }
}
