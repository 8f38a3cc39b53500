/*
 * Handles clicks on the recommended-groups screen: back, refreshing the recommended groups,
 * applying to join a listed group, and starting group creation. Each network path shows a loading
 * dialog first. The path then sends a request or runs GroupApi, and the activity's handlers must
 * dismiss that dialog.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.utils.DialogUtils;

class RecommendGroupClickListener implements View.OnClickListener {
    final RecommendGroupActivity activity;

    RecommendGroupClickListener(RecommendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton://返回
                activity.finish();
                break;

            case R.id.titleRightButton://点击刷新按钮，刷新推荐的队伍
                DialogUtils.showLoading(activity.mContext, "加载中...");
                GroupApi groupApi = new GroupApi(activity);
                groupApi.recommendGroups().execute(activity.mContext);
                break;
            case R.id.my_group_btn_join://申请加入队伍
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // The join button's tag holds the index into allGroups, so the adapter must set it
                // as an Integer; that group's id and uid go with the request.
                int tag = (Integer) v.getTag();
                ApiRequests.sendFormRequest(activity.allGroups.get(tag).id,
                        activity.allGroups.get(tag).uid + "", activity.handler, activity.mContext);
                break;
            case R.id.my_group_create_new_btn://点击创建队伍按钮，先获取好友总数
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // Creating a group starts by asking for the friend count. RecommendGroupHandler's
                // friend-count branch then decides which screen comes next.
                ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "",
                        1, 1, activity.handler,
                        activity.mContext);
                break;
        }
    }
}
