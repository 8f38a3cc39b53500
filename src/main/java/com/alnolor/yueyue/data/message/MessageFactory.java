package com.alnolor.yueyue.data.message;

import com.alnolor.yueyue.net.socket.message.SocketMessage;

/**
 * 按命令号生成长连接消息
 */
public class MessageFactory {

    private static final MessageFactory instance = new MessageFactory();

    public static MessageFactory getInstance() {
        return instance;
    }

    public SocketMessage create(int cmd) {
        return new SocketMessage(cmd);
    }
}
