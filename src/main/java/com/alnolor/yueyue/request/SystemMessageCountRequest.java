/*
 * Polls the system-message counters and publishes them rather than returning them. parse stores
 * the change flag and time through UserManager, posts the unread chat count on the event bus,
 * sends a broadcast intent, and then returns null. Both stored values are reset first, so an empty
 * reply or a non-1 code leaves them at 0 and "0".
 */
package com.alnolor.yueyue.request;

import android.content.Intent;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 获取系统通知和有无、无人问津
 */
public class SystemMessageCountRequest extends BaseRequest {


    public SystemMessageCountRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.SYSTEM_MESSAGE_COUNT;
        requestId = 209;
    }

    public BaseRequest requestSystemCount() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);

        // Runs before the code check, so only a successfully parsed reply replaces these defaults.
        UserManager.saveSysChange(0);
        UserManager.saveSysTime("0");

        if (r.code == 1) {
            if (!StringUtils2.isEmpty(r.data)) {
                try {
                    JSONObject jo = new JSONObject(r.data);
                    int changed = jo.optInt("sys_change");
                    // optInt and optString fall back to 0 and "" when a key is missing, so a
                    // missing sys_time turns into "000" after the suffix is added.
                    String time = jo.optString("sys_time");

                    // seconds to milliseconds
                    String uptimes = time + "000";


                    int unread_chats = jo.optInt("ams_unread_chat", 0);
                    EventBean e = new EventBean();
                    // The event carries the unread chat count, 0 when the key is absent, and it is
                    // posted before the counters are saved.
                    e.setEventId(R.id.eventbus_show_unrequited_love_msg_tip);
                    e.setObject(unread_chats);
                    EventBusManager.getInstance().post2(new EventMessage(e));

                    // The stored time is the suffixed string, so a sys_time of "12" is saved as
                    // "12000".
                    UserManager.saveSysChange(changed);
                    UserManager.saveSysTime(uptimes);

                    Intent mIntent = new Intent();
                    mIntent.setAction("com.alnolor.yueyue.message.update.system.message.count");
                    StringUtils2.broadcast(mIntent);

                } catch (JSONException e) {
                    // If the data string is not a JSON object, the error is only printed: the
                    // reset values stay in place and no event or broadcast is sent.
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
