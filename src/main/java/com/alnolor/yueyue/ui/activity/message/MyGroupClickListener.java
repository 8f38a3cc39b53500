/*
 * Handles clicks on the group screen by view id. The back button finishes the activity. Refresh
 * shows a loading dialog and reloads recommended groups through GroupApi. Join shows a loading
 * dialog and sends a join request for one visible group, with the result going to
 * activity.dataHandler.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * Click listener of MyGroupActivity
 */
class MyGroupClickListener implements View.OnClickListener{

    final MyGroupActivity activity;

    MyGroupClickListener(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.my_group_btn_refresh:
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // The reloaded group list is delivered through GroupApi, which was built with the
                // activity.
                new GroupApi(activity).recommendGroups().execute(activity.mContext);
                break;
            case R.id.my_group_btn_join:
                //会员点击"加入"按钮
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // The join button's tag must hold an Integer index into activity.visibleGroups,
                // otherwise the cast or the lookups below fail.
                int index = (Integer)v.getTag();
                // The group id and its owner uid from that same visibleGroups entry form the join
                // request.
                ApiRequests.sendFormRequest(
                        activity.visibleGroups.get(index).id,
                        activity.visibleGroups.get(index).uid + "",
                        activity.dataHandler,
                        activity.mContext);
                break;
        }
    }
}
