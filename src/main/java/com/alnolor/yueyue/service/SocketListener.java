package com.alnolor.yueyue.service;

import android.content.Intent;

import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.net.socket.message.SocketMessage;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长连接状态与收到的消息
 */
class SocketListener implements SocketManager.SocketStatusListener {

    /**
     * 收到聊天消息 {"cmd":122,"uid":发送者,"group_id":群聊时的群,"nick":..,"msgtype":..,"msgcount":未读总数}
     */
    static final int CMD_CHAT_MESSAGE = 122;

    final SocketService service;

    SocketListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void onFail(String msg, int failType) {
        LogUtils.log("SocketService", "连接失败：" + msg);
        service.heartbeatEnabled = false;
        service.connectPending = true;
    }

    @Override
    public void onConnected() {
        LogUtils.log("SocketService", "已连接");
    }

    @Override
    public void onDisconnected() {
        // 被断开：停止心跳，下次检查时重连
        LogUtils.log("SocketService", "连接被断开");
        service.heartbeatEnabled = false;
        service.connectPending = true;
        SocketManager.getInstance().close();
    }

    @Override
    public void onClosed() {
        service.heartbeatEnabled = false;
    }

    @Override
    public void onInfo(String bundle) {
        try {
            JSONObject json = new JSONObject(bundle);
            switch (json.optInt("cmd")) {
                case SocketMessage.CMD_LOGIN:
                    // 登录成功后开始心跳，并同步离线期间的聊天
                    JSONObject data = json.optJSONObject("data");
                    if (data != null && data.optInt("result") == 1) {
                        service.heartbeatEnabled = true;
                        service.startService(new Intent(service, UpdateChatUserListService.class));
                    }
                    break;
                case CMD_CHAT_MESSAGE:
                    Intent countIntent = new Intent(ActionConstants.ACTION_UNREAD_COUNT);
                    countIntent.putExtra("count", json.optInt("msgcount"));
                    StringUtils2.broadcast(countIntent);
                    service.startService(new Intent(service, UpdateChatUserListService.class));
                    EventBean event = new EventBean();
                    event.setEventId(R.id.eventbus_chat_new_msg);
                    event.setCmd(149);
                    // 聊天对象：群聊为群id，单聊为发送者
                    event.setUid(json.has("group_id") ? json.optLong("group_id") : json.optLong("uid"));
                    event.setType(json.optInt("msgtype"));
                    EventBusManager.getInstance().post2(new EventMessage(event));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onWarning(String bundle) {
        LogUtils.log("SocketService", bundle);
    }

    @Override
    public void onError(Throwable error) {
        LogUtils.log("SocketService", String.valueOf(error));
    }
}
