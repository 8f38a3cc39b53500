package com.alnolor.yueyue.ui.activity.news;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态新消息页面的Handler
 */
class NewsMsgHandler extends Handler {
    final NewsMsgActivity activity;

    NewsMsgHandler(NewsMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult result = (HttpResult) msg.obj;
        switch (msg.what) {
            case 330://消息列表
                activity.dismissLoading();
                activity.listView.onRefreshComplete();
                if (result.code == 1) {
                    try {
                        activity.messages.clear();
                        JSONArray array = new JSONArray(result.data);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            SystemMsgInfoBean item = new SystemMsgInfoBean();
                            item.uid = obj.optLong("uid");
                            item.iid = obj.optString("iid");
                            item.type = obj.optInt("type");
                            item.role = obj.optInt("role");
                            item.broId = obj.optString("bro_id");
                            item.feedId = obj.optInt("feedid");
                            item.nick = obj.optString("nick");
                            item.avatar = obj.optString("avatars");
                            item.title = obj.optString("title");
                            item.time = obj.optString("sendtime") + "000";
                            activity.messages.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity.mContext, result.message);
                }
                break;
            case 332://全部已读
                activity.dismissLoading();
                UserManager.savePushCount(0, 0L);
                EventBean eventBean = new EventBean();
                eventBean.setEventName("receivePushMsg_clear0");
                EventBusManager.getInstance().post2(new EventMessage(eventBean));
                activity.finish();
                break;
        }
    }
}
