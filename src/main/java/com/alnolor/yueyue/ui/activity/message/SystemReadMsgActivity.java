/*
 * Lists the system messages that have already been read, with a back button, a no-data label and a
 * list view that can load more. initViews binds the adapter to messages, adds a loader listener,
 * shows a loading dialog, requests the page held in page through loadMessages, and registers a
 * finish receiver that onDestroy unregisters. Request replies arrive on dataHandler.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.SystemMsgAdapter;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Title:系统已读消息列表
 */
public class SystemReadMsgActivity extends CommTitleActivity  {
    MyLoadListView listView;
    TextView noDataView;

    final ArrayList<SystemMsgInfoBean> messages = new ArrayList<>();

    SystemMsgAdapter adapter;
    /**
     * This page number is sent by loadMessages. It starts at 1 and is read at each call, so it
     * must be changed before calling loadMessages to fetch a different page.
     */
    int page = 1;
    private final BroadcastReceiver finishReceiver = new SystemReadMsgReceiver(this);
    final Handler dataHandler = new SystemReadMsgHandler(this);

    private final View.OnClickListener backClickListener = new SystemReadMsgClickListener(this);

    private final AdapterView.OnItemClickListener itemClickListener = new SystemReadMsgItemClickListener(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button backButton, Button rightButton) {
        backButton.setOnClickListener(backClickListener);
        backButton.setVisibility(View.VISIBLE);
        backButton.setText(R.string.go_back);
        titleView.setText(R.string.has_read_msg);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_system_msg,null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        mContext = this;

        listView = (MyLoadListView) findViewById(R.id.system_message_list);
        noDataView = (TextView) findViewById(R.id.system_message_no_data);

        adapter = new SystemMsgAdapter(mContext, messages,backClickListener);
        listView.setAdapter(adapter);

        noDataView.setText(R.string.no_has_read_system_msg);

        //设置加载监听器
        listView.addOnLoaderListener(new SystemReadMsgLoaderListener(this));

        listView.setOnItemClickListener(itemClickListener);

        //显示加载窗口
        DialogUtils.showLoading(mContext,"加载中...");

        // The first request is sent while the dialog above is showing. Its reply goes to
        // dataHandler rather than to a callback method on this activity.
        loadMessages();

        //注册监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.friendly.message.finish.system.msg");
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(finishReceiver, intentFilter);
    }

    //获取系统消息列表
    final void loadMessages(){
        // Every argument except page is fixed, so page is the only value that differs between
        // successive requests.
        ApiRequests.requestWithFiveInts("sys", page, ActionConstants.sysMsgParam, 100, 1, 0, dataHandler, mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
