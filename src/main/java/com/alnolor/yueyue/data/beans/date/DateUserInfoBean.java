/*
 * Holds one user message on a date, sharing many field names with DateCommentInfoBean. The person
 * being replied to is flattened into to_uid, to_nick and to_sex instead of a nested object. It
 * also carries counts as Strings and a gold amount as an int.
 */
package com.alnolor.yueyue.data.beans.date;

/**
 * 约会
 */
public class DateUserInfoBean {
    public String id          = "";
    public String content     = "";
    public long   uid         = 0;
    public int    sex         = 0;            // 性别
    public long   time_stamp;
    /**头像**/
    public String avartar     = "";
    public String nick        = "";
    public long   to_uid      = 0;//回复人的uid
    public String to_nick     = "";//回复人的昵称
    public int    to_sex      = 0;//回复人的性别
    public String target_id   = "";
    public String target_uid  = "";
    public String parent_id   = "";
    public String status      = "";
    public String datetime    = "";
    public String comment_num = "";
    public String like_num    = "";

    /**
     * A separate field from avartar above; the two are filled independently.
     */
    public String avatar           = "";
    public String time             = "";
    public String from             = "";
    public String ip               = "";
    public String type             = "";
    public String flag             = "";
    public String comment_num_male = "";
    public String comment_num_female = "";

    public int goldNum;// 送出的诚意金数

}
