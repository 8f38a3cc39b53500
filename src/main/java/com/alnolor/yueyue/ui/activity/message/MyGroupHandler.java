/*
 * Turns replies carried by Messages into changes to MyGroupActivity's group lists. A message with
 * what 173 carries JSON text in obj and a group id in arg1. Result codes 2 and 3 show a toast. Any
 * other code adds the matching extraGroups entries to the front of allGroups. Every 173 message
 * then starts a recommendGroups request. A 172 message carries a JSON array that replaces
 * allGroups before the activity redraws it.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler of MyGroupActivity
 */
class MyGroupHandler extends Handler {
    final MyGroupActivity activity;

    MyGroupHandler(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String content;
        int result;
        switch (msg.what) {
            case 173:
                content = msg.obj.toString();

                try {
                    // A missing result field counts as 2, so such a reply takes the first toast
                    // branch.
                    result = new JSONObject(content).optInt("result", 2);
                    if (result == 2) {
                        activity.dismissLoading();
                        ToastUtils.show(activity.mContext, activity.getString(R.string.wait_group_manager_check));
                    } else if (result == 3) {
                        activity.dismissLoading();
                        ToastUtils.show(activity.mContext, activity.getString(R.string.group_has_apply));
                    } else {

                        // The loop does not stop at the first match. Each entry whose id equals
                        // arg1 gets friendsNum raised by one and is inserted at index 0, so
                        // duplicate ids insert several entries.
                        for (int i = 0; i < activity.extraGroups.size(); i++) {
                            if (activity.extraGroups.get(i).id == msg.arg1) {
                                activity.extraGroups.get(i).friendsNum++;
                                activity.allGroups.add(0,activity.extraGroups.get(i));

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after every 173 message, including one whose content failed to parse.
                new GroupApi(activity).recommendGroups().execute(activity.mContext);
                break;
            case 172:
                try {
                    JSONArray jsonArray = new JSONArray(msg.obj.toString());
                    // The list is cleared before parsing, so an empty array leaves no groups. A
                    // parse failure leaves the list cleared or partly filled and skips
                    // refreshGroups.
                    activity.allGroups.clear();
                    if (jsonArray.length() > 0) {
                        JSONObject obj;
                        GroupsInfoBean info;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for a non-object element, so the next
                            // field read throws and the catch below ends the loop.
                            obj = jsonArray.optJSONObject(i);
                            info = new GroupsInfoBean();
                            info.id = obj.optInt("group_id");
                            info.name = obj.optString("title");
                            info.intro = obj.optString("intro");
                            info.count = obj.optInt("total");
                            info.logo = obj.optString("logo");
                            info.friendsNum = obj.optInt("friend_num");
                            info.show = obj.optInt("show");
                            activity.allGroups.add(info);
                        }
                    }
                    activity.refreshGroups();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
