package com.alnolor.yueyue.data.beans;

public class SortInfoBean {
    public long uid;
    public String name = "";
    public String avatar = "";
    public String sortLetter = "";
    public int status = 0;//状态：0:未邀请(直接游客); 1:已邀请(但不是好友;真正的邀请请看isSendInvite)，2:已是好友(可约)
    public int marriage = 0;//0 未填写,1 未婚，2已婚（性别男）；未离异，2 未婚（性别女），4 已婚，5 离异 ，6 丧偶
    public int sex = 0; //0:未填写 ,1，男，2，女
    public boolean isChecked;
    public int sameFriendsNum = 0; //共同好友数
    public int type; //0：邀请好友；1：约ta
    public boolean isSendInvite;//是否发给过服务器，注意不是邀请状态
    public int friendDimen = 1;//确定好友是的关系是几度关系 0 啥都不是，1 2度有敬重的好友 (约他)，2 双方相互敬重 (好友)， 14 手机联系人逻辑
    /**
     * A new entry counts as registered (isReg 1) with friendDimen 1 until these are set otherwise.
     */
    public int isReg = 1;//0:未注册，1注册
    public String mobileNumber = "";
}
