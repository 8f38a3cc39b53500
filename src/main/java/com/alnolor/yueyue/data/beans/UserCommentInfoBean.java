package com.alnolor.yueyue.data.beans;

/**
 * 文 件 名: UserCommentInfoBean
 * 描    述: 动态被赞的人返回的对应列表
 */
public class UserCommentInfoBean {
    public long uid;
    public String avatar = "";
    public String nickName = "";
    /**
     * String fields start empty, while cTime and the counts start at 0.
     */
    public long cTime;
    public int okNum;
    public int loseNum;
    public String content = "";
    public boolean isChecked;
}
