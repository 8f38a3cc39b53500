/*
 * Drives the create-group and join-group flows from replies. A friend count of zero or less opens
 * the no-friends screen. A positive count fetches friend ids unless UserManager already caches
 * them, in which case it posts 162 to go straight to the add-members screen. A join reply shows a
 * status toast and then always reloads the recommended groups.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.ui.activity.message.AddGroupMemebersActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendGroupHandler extends Handler {
    final RecommendGroupActivity activity;

    RecommendGroupHandler(RecommendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int friendCount = 0;
        switch (msg.what) {
            case 166:
                // msg.obj is converted through toString, so it must be non-null here.
                friendCount = StringUtils2.toInt(msg.obj.toString());
                // Clearing the cached ids forces a fresh id fetch the next time the user has
                // friends.
                if (friendCount <= 0) {//无好友
                    activity.dismissLoading();
                    UserManager.setFriendIds("");
                    Intent noFriendsIntent = new Intent(activity.mContext, NoFriendsActivity.class);
                    activity.startActivity(noFriendsIntent);
                } else {
                    // Ids are fetched, with friendCount among the parameters, only when none are
                    // cached. Otherwise message 162 is posted to this flow's handler to continue
                    // at once.
                    if (StringUtils2.isEmpty(UserManager.getFriendIds())) {
                        ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", activity.handler,
                                activity.mContext, 0, 2, 0,
                                friendCount, true);
                    } else {
                        //已有好友主键，直接进入下一步
                        activity.handler.sendEmptyMessage(162);
                    }
                    //保存好友的总数
                    UserManager.setFriendCount(friendCount);
                }
                break;
            case 173:
                //获取申请加入队伍的结果
                String json = msg.obj.toString();
                try {
                    JSONObject obj = new JSONObject(json);
                    // result defaults to 2 when missing. Values 2 and 3 each close the loading
                    // dialog and show their toast. Any other value, or a parse failure, leaves the
                    // dialog for the reload below to handle.
                    int result = obj.optInt("result", 2);
                    if (result == 2) {
                        activity.dismissLoading();
                        ToastUtils.show(activity.mContext,
                                activity.getString(R.string.wait_group_manager_check));
                    } else if (result ==3){
                        //申请提示信息
                        activity.dismissLoading();
                        ToastUtils.show(activity.mContext,
                                activity.getString(R.string.group_has_apply));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //刷新页面
                GroupApi groupApi = new GroupApi(activity);
                // The recommended groups reload whatever the join result was, including when the
                // JSON failed to parse.
                groupApi.recommendGroups().execute(activity.mContext);
                break;
            case 162:
                // Message 162 ends the create flow once friend ids are available in UserManager.
                activity.dismissLoading();
                //进入添加队伍成员页面
                Intent intent = new Intent(activity.mContext, AddGroupMemebersActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
