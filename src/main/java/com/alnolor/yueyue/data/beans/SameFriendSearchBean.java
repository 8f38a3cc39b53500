package com.alnolor.yueyue.data.beans;

/**
 * 模块描述: 同好友搜索条件
 * sex（1：男，2：女）
 * marriage    需求人的婚姻状态 （1、单身，2已婚等）
 * type
 * 1	找“我”的异性好友
 * 2	“我”赞的异性好友
 * 3	男的单身好友
 * 4	女的待嫁好友
 * 5	已爱上的好友
 * 6	被约过3次以上的好友
 * 7	未被约过的好友
 * 8	女神男神请出列
 * num 数字     返回的条数
 */
public class SameFriendSearchBean {
    /**
     * By default this searches sex 2, marriage 0, type 0 (none of types 1–8) and asks for 300
     * rows.
     */
    public int sex = 2;
    public int marriage = 0;
    public int type = 0;
    public int num = 300;

}
