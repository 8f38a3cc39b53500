package com.alnolor.yueyue.net.socket.message;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 长连接上的一条消息：{"cmd":命令号,"data":{...}}，打包为一行 JSON 文本
 */
public class SocketMessage {

    /**
     * 登录
     */
    public static final int CMD_LOGIN = 1;

    /**
     * 心跳
     */
    public static final int CMD_HEARTBEAT = 14;

    public final int cmd;

    public final Map<String, Object> data = new LinkedHashMap<>();

    public SocketMessage(int cmd) {
        this.cmd = cmd;
    }

    /**
     * 打包为发送的文本
     */
    public String pack() {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("cmd", cmd);
        message.put("data", data);
        return new Gson().toJson(message);
    }

    @Override
    public String toString() {
        return pack();
    }
}
