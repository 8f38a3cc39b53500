package com.alnolor.yueyue.net.socket;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.net.socket.message.SocketMessage;

/**
 * 长连接的登录消息：当前用户的 uid 与登录凭证
 */
public class LoginMessage extends SocketMessage {

    public LoginMessage() {
        super(CMD_LOGIN);
        data.put("uid", SessionCache.currentUser.uid);
        data.put("token", SessionCache.currentUser.token);
    }
}
