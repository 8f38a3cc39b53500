/*
 * Processes results for the discovery screen on the handler's thread. Message 166 carries a friend
 * count and decides which friends screen to open. Message 258 carries an HttpResult used to fill
 * or clear the adapter's verified user. findType, set by FindItemClickListener before it sends a
 * request, tells the 166 branch whether direct (1) or indirect (2) friends were asked for. A zero
 * count can trigger a follow-up request with this same handler, so the 166 branch may run more
 * than once per tap.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 处理任务
 *
 */
class FindHandler extends Handler{

    private final FindActivity activity;

    FindHandler(final FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //获取好友列表
            case 166:
                // The count arrives as text in msg.obj.
                final int num = StringUtils2.toInt(msg.obj.toString());
                //无好友
                if (num <= 0) {
                    //重新请求，间接好友或直接好友首次返回时显示无好友页
                    if (activity.findType != 2 && (activity.findType != 1 || msg.arg1 != 0)) {
                        ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "",
                                activity.findType, 0, activity.handler, activity.context);
                    }
                    else {
                        activity.dismissLoading();
                        Intent noFriends = new Intent(activity.context, NoFriendsActivity.class);
                        noFriends.putExtra("type", activity.findType);
                        activity.startActivity(noFriends);
                    }
                }
                else {
                    activity.findAdapter.notifyDataSetChanged();
                    activity.dismissLoading();
                    //直接好友
                    if (activity.findType == 1) {
                        final Intent friends = new Intent();
                        friends.setClass(activity.context, ManageFriendsActivity.class);
                        activity.startActivity(friends);
                        // The count is stored only for direct friends, after ManageFriendsActivity
                        // has been started.
                        UserManager.setFriendCount(num);

                    }
                    //间接好友
                    else if (activity.findType == 2) {
                        final Intent indirectFriends = new Intent();
                        indirectFriends.setClass(activity.context, FindIndirectFriendsActivity.class);
                        // Indirect friends receive the count as the "nums" extra instead of having
                        // it stored.
                        indirectFriends.putExtra("nums", num);
                        activity.startActivity(indirectFriends);
                    }
                }
                break;
            //信息
            case 258:
                HttpResult verifyResult = (HttpResult) msg.obj;
                // verifyUser is cleared on a code other than 1, on code 1 with empty data or "{}",
                // and on any parse exception; each case also pushes null to the adapter.
                if (verifyResult.code == 1) {
                    if (StringUtils2.isEmpty(verifyResult.data) || verifyResult.data.equals("{}")) {
                        activity.verifyUser = null;
                        activity.findAdapter.setUser(activity.verifyUser);
                        activity.findAdapter.notifyDataSetChanged();
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(verifyResult.data);
                        String uids = json.optString("uids");
                        // A missing, empty or "[]" uids array exits the switch and leaves
                        // verifyUser and the adapter as they were.
                        if (StringUtils2.isEmpty(uids) || uids.equals("[]")) {
                            break;
                        }
                        JSONArray array = new JSONArray(uids);
                        if (array.length() <= 0) {
                            break;
                        }
                        // Only the first entry in uids is used; its fields overwrite the existing
                        // verifyUser object in place rather than replacing it.
                        final JSONObject object = array.optJSONObject(0);
                        activity.verifyUser.uid = object.optLong("uid");
                        activity.verifyUser.nickName = object.optString("nick");
                        activity.verifyUser.avatar = object.optString("avatar");
                        activity.verifyUser.birth = object.optString("birthday");
                        activity.verifyUser.star = object.optInt("star");
                        activity.verifyUser.sex = object.optInt("sex");
                        activity.findAdapter.setUser(activity.verifyUser);
                        activity.findAdapter.notifyDataSetChanged();
                    }catch(Exception e){
                        activity.verifyUser = null;
                        activity.findAdapter.setUser(activity.verifyUser);
                        activity.findAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    activity.verifyUser = null;
                    activity.findAdapter.setUser(activity.verifyUser);
                    activity.findAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}//end of handler
