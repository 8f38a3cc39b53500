package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.request.AddFriendRequest;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.SystemMsgApi;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.SystemMsgAdapter;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息：好友申请、被移出群、认领等；同意或拒绝，进入群聊，查看照片
 */
public class SystemMsgActivity extends CommTitleActivity implements View.OnClickListener, HttpManager.RequestCallback {

    View loadingView;

    View emptyView;

    MyLoadListView listView;

    SystemMsgAdapter adapter;

    final ArrayList<SystemMsgInfoBean> msgList = new ArrayList<>();

    /**
     * 下一次请求的页码
     */
    int page = 1;

    final Handler handler = new SystemMsgHandler(this);

    /**
     * 正在同意的好友申请的位置
     */
    private int acceptIndex;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.system_msg);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        right.setText(R.string.has_read_msg);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SystemReadMsgActivity.class));
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_system_msg, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        listView = (MyLoadListView) findViewById(R.id.system_message_list);
        loadingView = listView;
        emptyView = findViewById(R.id.system_message_no_data);
        adapter = new SystemMsgAdapter(mContext, msgList, this);
        listView.setAdapter(adapter);
        listView.addOnLoaderListener(new SystemMsgLoadListener(this));
        showLoading();
        loadData();
    }

    /**
     * 取一页未读的系统消息
     */
    final void loadData() {
        ApiRequests.requestWithFiveInts("sys", page, 0, 100, 1, 0, handler, mContext);
    }

    /**
     * 看过的消息标为已读
     */
    final void handleSystemMsg(int type, String iid) {
        new SystemMsgApi(null).updateStatus(iid, 1);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        SystemMsgInfoBean msg = msgList.get(index);
        switch (v.getId()) {
            case R.id.system_msg_btn_accept:
                showLoading();
                if (msg.type == 26) {
                    ApiRequests.requestClaim(msg.iid, msg.broId, 1, handler, mContext);
                } else {
                    acceptIndex = index;
                    new AddFriendRequest(this).addFriend(msg.uid + "").execute(mContext);
                }
                break;
            case R.id.system_msg_btn_refuse:
                showLoading();
                if (msg.type == 26) {
                    ApiRequests.requestClaim(msg.iid, msg.broId, 0, handler, mContext);
                } else {
                    handler.sendMessage(handler.obtainMessage(203, index, 2));
                }
                break;
            case R.id.system_msg_group:
                handler.sendMessage(handler.obtainMessage(221, index));
                break;
            case R.id.system_msg_photo:
                handler.sendMessage(handler.obtainMessage(232, index));
                break;
        }
    }

    @Override
    public void onResponse(int requestId, Object response) {
        HttpResult result = (HttpResult) response;
        if (result.code == 1) {
            handler.sendMessage(handler.obtainMessage(203, acceptIndex, 1));
        } else {
            dismissLoading();
            ToastUtils.show(mContext, result.message);
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }
}
