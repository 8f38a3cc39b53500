package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/**
 * 好友（管理好友、选择好友、通讯录）
 */
public class ManageFriendsBean implements Serializable {

    private String uid = "";
    private String name = "";
    private String mobile = "";
    private String avatar = "";
    private int sex = -1;//1 男，0 女，-1 未知
    private int marriage;//1 单身
    private boolean checked;
    private boolean hasRegistered;//是否已注册，未注册的为通讯录联系人
    private String sortLetter = "#";//排序首字母
    private int relation;//1 一度好友，2 二度好友
    private int mutualFriendsCount;//共同好友数
    private int dataType;//0 好友，1 添加按钮，2 编辑按钮
    private long joinTime;
    private boolean hasAdd;//已发送好友申请

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getMarriage() {
        return marriage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHasRegistered() {
        return hasRegistered;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public int getRelation() {
        return relation;
    }

    public int getMutualFriendsCount() {
        return mutualFriendsCount;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }
}
