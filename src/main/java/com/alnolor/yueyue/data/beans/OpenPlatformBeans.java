package com.alnolor.yueyue.data.beans;

/**
 * 第三方平台账号（绑定的平台、平台上的好友）
 */
public class OpenPlatformBeans {

    private int openType;//1 微信，2 新浪微博，3 QQ
    private int status;//1 已绑定
    private String userIcon = "";
    private String userNick = "";

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
