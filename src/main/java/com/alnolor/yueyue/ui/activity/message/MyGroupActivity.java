/*
 * Shows the current user's group list screen, with a title and a back button. initViews binds the
 * list to an adapter over visibleGroups, shows a loading dialog, sends the recommended-groups
 * request and registers a receiver for an exit-group broadcast. onResume also sends a request
 * keyed by the current user's uid, and its reply goes to dataHandler. When request 188 answers,
 * its groups replace extraGroups, and refreshGroups rebuilds visibleGroups from allGroups plus at
 * most two extra groups. onError hides the dialog and shows a network error toast.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GroupListAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Title:我的群组
 */
public class MyGroupActivity extends CommTitleActivity implements HttpManager.RequestCallback {
    /**
     * This is the adapter's list. refreshGroups rebuilds it with all allGroups entries first and
     * then the extraGroups entries it keeps.
     */
    final ArrayList<GroupsInfoBean> visibleGroups = new ArrayList<>();
    final ArrayList<GroupsInfoBean> allGroups = new ArrayList<>();
    final ArrayList<GroupsInfoBean> extraGroups = new ArrayList<>();
    private ListView listView;
    private final BroadcastReceiver exitGroupReceiver = new MyGroupExitReceiver(this);
    final Handler dataHandler = new MyGroupHandler(this);
    private GroupListAdapter adapter;
    private final AdapterView.OnItemClickListener itemClickListener = new MyGroupItemClickListener(this);

    private final View.OnClickListener backClickListener = new MyGroupClickListener(this);

    @Override
    protected void handleTitleViews(TextView titleView,Button backButton,Button rightButton) {
        titleView.setText(R.string.my_group);
        backButton.setText(R.string.go_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this,R.layout.activity_my_group,null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        mContext = this;

        //初始化ui
        listView = (ListView) findViewById(R.id.my_group_list);

        // The adapter is given visibleGroups. refreshGroups refills that same list object and then
        // calls notifyDataSetChanged.
        adapter = new GroupListAdapter(mContext,visibleGroups,backClickListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        DialogUtils.showLoading(mContext, "加载中...");

        //获取群组列表
        new GroupApi(this).recommendGroups().execute(mContext);

        //注册receiver
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy. Keep both calls paired,
        // because unregisterReceiver throws for a receiver that was never registered.
        intentFilter.addAction("com.android.friendly.message.exit.group");
        registerReceiver(exitGroupReceiver,intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the request repeats each time the screen comes back to the
        // front. Its reply is handled by dataHandler, not by onResponse.
        ApiRequests.requestByString("" + SessionCache.currentUser.uid, dataHandler, mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitGroupReceiver);
    }

    final void refreshGroups(){
        dismissLoading();
        visibleGroups.clear();
        visibleGroups.addAll(allGroups);
        // Extra groups are capped at two. For example, with 3 allGroups entries and 5 extras the
        // list holds 3 + 2 = 5 rows, while with 2 or fewer extras every extra is added.
        if(extraGroups.size() > 2){
            visibleGroups.add(extraGroups.get(0));
            visibleGroups.add(extraGroups.get(1));
        }else{
            visibleGroups.addAll(extraGroups);
        }
        // This passes the index of the first extra row, which equals the count of allGroups
        // entries (3 in the example above).
        adapter.setSelectedIndex(allGroups.size());
        adapter.notifyDataSetChanged();
    }

    //请求处理
    //群列表返回，封装群列表，并且设置listview
    @Override
    public void onResponse(int requestId,Object data){
        switch (requestId){
            case 188:
                extraGroups.clear();
                // Null data leaves extraGroups empty, so after the refresh only the allGroups rows
                // remain.
                if(data != null){
                    ArrayList<GroupsInfoBean> tempData = (ArrayList<GroupsInfoBean>) data;
                    extraGroups.addAll(tempData);
                }

                refreshGroups();
                dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode,HashMap<String,Object> keepingBackups){
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }
}
