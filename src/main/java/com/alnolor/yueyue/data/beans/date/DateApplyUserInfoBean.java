/*
 * Carries one applicant entry in a date's application list, pairing data about the applicant (uid,
 * nick, sex, avatar, city, birthday, status of the application) with data about the date itself
 * (creator, limits, deposits, counts, time, shop). It has no methods, so callers read and write
 * the public fields directly. Apart from six int fields, every value is a String that starts
 * empty, including counts and money amounts such as people_num and enrol_gold. Those must be
 * parsed before any arithmetic, and an unset one stays empty, which Integer.parseInt rejects with
 * NumberFormatException.
 */
package com.alnolor.yueyue.data.beans.date;

/**
 * 约会申请列表信息
 *
 */

public class DateApplyUserInfoBean {
    /**
     * 报名者uid
     */
    public String enrol_uid             = "";
    /**
     * id
     */
    public String id                    = "";
    /**
     * 创建时间
     */
    public String create_time           = "";
    /**
     * 报名人交纳的押金
     */
    public String enrol_gold            = "";
    /**
     * 约会创建者uid
     */
    public String creat_uid             = "";
    /**
     * 对约会的性别要求
     */
    public String type_sex              = "";
    /**
     * 约会报名上限
     */
    public String type_people           = "";
    /**
     * 约会已报名人数
     */
    public String people_num            = "";
    /**
     * 约会方式
     */
    public String delivery_forms        = "";
    /**
     * 约会时间
     */
    public String appointment_time      = "";
    /**
     * 商品id
     */
    public String goodsid               = "";
    /**
     * 商家ID
     */
    public String shopid                = "";
    /**
     * 约会点赞总数
     */
    public String like_total            = "";
    /**
     * 约会报名方式
     */
    public String sign_up_way           = "";
    /**
     * 约会的押金
     */
    public String cash_deposit          = "";
    /**
     * 约会的预付金
     */
    public String preset_gold           = "";
    /**
     * 约会邀请函
     */
    public String invite_lang           = "";
    /**
     * 约会评论总数
     */
    public String comment_total         = "";
    /**
     * 约会评论id
     */
    public String comment_id            = "";
    /**
     * 约会点赞id
     */
    public String like_id               = "";
    /**
     * 约会报名总数
     */
    public String enrol_total           = "";
    /**
     * 昵称
     */
    public String nick                  = "";
    /**
     * 婚姻状况
     */
    public String marriage              = "";
    /**
     * 报名者所在的城市
     */
    public String live_location         = "";
    /**
     * Status of the date as a whole, as an int that reads 0 until filled; enrol_statue further
     * down holds the status of this one application instead.
     */
    public int    appointment_statue;
    /**
     * 剩余报名的人数
     */
    public int    RemainingPeopleNum;
    /**
     * 生日
     */
    public String birthday              = "";
    /**
     * 星座
     */
    public String star                  = "";
    /**
     * 诚意金数
     */
    public int    goldnum;
    /**
     * 该报名的状态
     */
    public int    enrol_statue;
    /**
     * 报名者性别
     */
    public int    sex;
    public String live_sublocation      = "";
    /**
     * 报名者的头像
     */
    public String avatars               = "";
    public String mobile                = "";
    public String address               = "";
    /**
     * An int rather than a boolean; this class attaches no meaning to particular values beyond the
     * default of 0.
     */
    public int    hasavatar;                        // 判断是否有照片

}
