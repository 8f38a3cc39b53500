package com.alnolor.yueyue.net.response;

/**
 * 发送聊天消息（文字、图片、语音）的结果
 */
public class ChatSendResponse {

    /**
     * 返回码 retcode，1 为成功
     */
    public int state;

    /**
     * 发送结果，1 为已送达服务器
     */
    public int result;

    /**
     * 返回说明 retmean
     */
    public String retCode;

    /**
     * 本地消息的行id
     */
    public long localId;

    /**
     * 服务器上的消息号
     */
    public String serverMsgId;

    /**
     * 服务器收到消息的时间（毫秒）
     */
    public String serverTime;
}
