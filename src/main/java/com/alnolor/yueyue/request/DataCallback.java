package com.alnolor.yueyue.request;

import android.os.Handler;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

/**
 * 把结果的 data（JSON 文本或数量）投递到 Handler，失败时投递空串；可同时保存数量或好友数据
 */
class DataCallback extends ApiRequests.HandlerCallback {

    final int arg1;

    /**
     * 保存数量用的键，或 "friend_ids" 表示保存好友数据，为 null 时不保存
     */
    final String saveKey;

    DataCallback(Handler handler, int arg1, String saveKey) {
        super(handler);
        this.arg1 = arg1;
        this.saveKey = saveKey;
    }

    @Override
    public void onResponse(int requestId, Object response) {
        HttpResult result = (HttpResult) response;
        String data = result.code == 1 && result.data != null ? result.data : "";
        if (result.code == 1 && saveKey != null) {
            if (saveKey.equals("friend_ids")) {
                UserManager.setFriendIds(data);
            } else {
                UserManager.saveInt(saveKey, StringUtils2.toInt(data));
            }
        }
        post(requestId, data);
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        post(requestId, "");
    }

    void post(int requestId, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(requestId, arg1, 0, obj));
        }
    }
}
