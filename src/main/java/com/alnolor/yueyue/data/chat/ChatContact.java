/*
 * Holds the fields describing one conversation entry, such as the other party or group, the unread
 * count, and the last message and its time. The getters and setters store values exactly as given,
 * with no validation. toString dumps every field, including the list of pending ChatItems.
 */
package com.alnolor.yueyue.data.chat;

import java.util.ArrayList;

public class ChatContact {
    /**
     * Created empty and final. In this class it is only read by toString, which prints each
     * element through ChatItem.toString.
     */
    private final ArrayList<ChatItem> sendingChatItems = new ArrayList<ChatItem>();
    private String oid;
    private String nickName;
    private String avatarUrl;
    private int sex;
    /**
     * Stored as given; nothing here keeps it non-negative.
     */
    private int unreadCount;
    private String lastMsg;
    /**
     * Kept as a string exactly as set; nothing here parses or compares it.
     */
    private String ctime;
    private int msgStatus;
    private int chatType;
    private String groupId;
    private int hint;
    /**
     * Has a setter but no getter in this class; its value only appears in toString.
     */
    private int chatMode;

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCtime(String ctime){
        this.ctime = ctime;
    }

    public String getCtime(){
        return ctime;
    }

    public void setMsgStatus(int status){
        this.msgStatus = status;
    }

    public int getMsgStatus(){
        return msgStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setOid(String value){
        this.oid = value;
    }

    public String getOid(){
        return oid;
    }

    public void setNickName(String value){
        this.nickName = value;
    }

    public void setAvatarUrl(String value){
        this.avatarUrl = value;
    }

    public void setUnreadCount(int value){
        this.unreadCount = value;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int value) {
        this.chatType = value;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int value) {
        this.hint = value;
    }

    public void setChatMode(int value) {
        this.chatMode = value;
    }

    @Override
    public String toString() {
        return "ChatContact{" +
                "oid='" + oid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", sex=" + sex +
                ", unreadCount=" + unreadCount +
                ", lastMsg='" + lastMsg + '\'' +
                ", ctime='" + ctime + '\'' +
                ", msgStatus=" + msgStatus +
                ", chatType=" + chatType +
                ", groupId='" + groupId + '\'' +
                ", hint=" + hint +
                ", sendingChatItems=" + sendingChatItems +
                ", chatMode=" + chatMode +
                '}';
    }
}
