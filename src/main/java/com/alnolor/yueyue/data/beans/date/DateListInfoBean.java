/*
 * Holds one row of a date list: the date's details, its creator's profile and the shop name. All
 * fields except distance, sex and hasavatar are Strings defaulting to empty.
 */
package com.alnolor.yueyue.data.beans.date;

public class DateListInfoBean {
    public String id                  = "";
    public String creat_uid           = "";
    public String cash_deposit        = "";
    public String people_num          = "";
    public double distance;
    /**
     * A String here, while the apply and detail beans store appointment_statue as an int.
     */
    public String appointment_statue  = "";
    public String type_people         = "";
    public String shopid              = "";
    public String goodsid             = "";
    public String delivery_forms      = "";
    public String appointment_time    = "";
    public String invite_lang         = "";
    public String sign_up_way         = "";
    public String preset_gold         = "";
    public String title="";
    public String nick                = "";
    public String marriage            = "";
    public String live_location       = "";
    public String live_sublocation    = "";
    public int    sex;
    public String avatars             = "";
    public String name                = "";
    public int hasavatar;// 判断是否有照片
}
