/*
 * Adds a few push-detail fields to BaseBean: enabled starts true, avatar starts empty, and the
 * rest read zero or false.
 */
package com.alnolor.yueyue.data.beans.detail;

/**
 * 推送消息详情
 *
 */
public class PushMsgDetail extends BaseBean {
    public boolean enabled = true;
    public int     count;
    public long time2;
    public boolean flag;
    public String avatar = "";
    public int marriage;
    public int mutualFriendsCount;
}
