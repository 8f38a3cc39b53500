package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已读消息页的Handler
 */
class SystemReadMsgHandler extends Handler {
    final SystemReadMsgActivity activity;

    SystemReadMsgHandler(SystemReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 163://已读消息
                DialogUtils.dismissLoading(activity.mContext);
                HttpResult httpResult = (HttpResult) msg.obj;
                if (httpResult.code != 1) {
                    activity.listView.loadFail();
                    break;
                }
                try {
                    JSONArray jsonArray = new JSONArray(httpResult.data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        SystemMsgInfoBean tmp = new SystemMsgInfoBean();
                        tmp.uid = obj.optLong("uid");
                        tmp.iid = obj.optString("iid");
                        tmp.type = obj.optInt("type");
                        tmp.avatar = obj.optString("avatars");
                        tmp.nick = obj.optString("nick");
                        tmp.title = obj.optString("title");
                        tmp.groupName = obj.optString("title");
                        tmp.groupId = obj.optString("group_id");
                        tmp.tagName = obj.optString("name");
                        tmp.time = obj.optString("sendtime") + "000";
                        tmp.sysytemMsgStatus = obj.optInt("status", 0);
                        tmp.broId = obj.optString("bro_id");
                        tmp.broIntro = obj.optString("bintro");
                        tmp.aptClaim = obj.optInt("apt_claim");
                        activity.messages.add(tmp);
                    }
                    if (jsonArray.length() > 0) {
                        activity.page++;
                        activity.listView.loadComplete();
                    } else {
                        activity.listView.loadEnd();
                    }
                    activity.noDataView.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    activity.listView.loadFail();
                }
                break;
        }
    }
}
