package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

/**
 * 文 件 名: ULikeUserinfoBean
 * 描    述: 我喜欢的人的对象实体
 */
public class ULikeUserinfoBean {
    public long uid;
    public String nickName = "";//暱称
    public String avatar = "";//头像图片地址
    public int sex;
    /**
     * Kept beside birthYear, birthMonth and birthDay; nothing here derives one from the other, so
     * whoever fills the bean must keep them in step.
     */
    public String birth = "";//生日
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    /**
     * Numeric star code, kept beside starName with no link between the two here.
     */
    public int star;
    public String starName = "";
    public int isAddFriends;//是否加了我好友
    public int isBothLike;//是否双方喜欢
    public long likeTime;
    public long loveTime;
    /**
     * Starts as an empty list so callers can add tags at once; since the field is public, it can
     * still be replaced, with null among other values.
     */
    public ArrayList<TagsInfoBean> allTags = new ArrayList<>();


    @Override
    public String toString() {
        return "ULikeUserinfoBean{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", birth='" + birth + '\'' +
                ", birthYear=" + birthYear +
                ", birthMonth=" + birthMonth +
                ", birthDay=" + birthDay +
                ", star=" + star +
                ", starName='" + starName + '\'' +
                ", isAddFriends=" + isAddFriends +
                ", isBothLike=" + isBothLike +
                ", likeTime=" + likeTime +
                ", loveTime=" + loveTime +
                ", allTags=" + allTags +
                '}';
    }
}
