package com.alnolor.yueyue.data.beans;

public class TagsInfoBean {
    public String id = ""; //详情id
    public String tid = ""; //原始tag对应ID
    public String name = "";
    public int status;//0：未赞，1：是赞过
    public int direction;//0：发给我的（根据tid和type可以确定唯一Tag），1：我发的，3：发popuup tag
    public int type;//0：text，1：image，2：video
    public long uid;//type是direction为1和3的时候为发送给的用户id，约会活动的时候为约会id
    public long fromUid;//在direction=3的情况下，fromUid = uid，在其他情况下，fromUid = loginid
    public int clickNum = 0;//被点击的次数
    public int isClicked = 0;//自己是否点击过这个标签(0为未点击，1为点击),
    public String tagInfo = "";//popuptag需要用到的tag详情
    public long updateTime;//最后更新时间
    /**
     * New tags start selected, with clickNum and isClicked at 0.
     */
    public int isSelected = 1;//是否选中
    public String fromNick = "";//popup tag 的时候需要提交这个
}
