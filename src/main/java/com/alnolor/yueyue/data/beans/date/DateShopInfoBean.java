/*
 * Holds one shop entry for the date shop list; every field, distance included, is a String
 * defaulting to empty.
 */
package com.alnolor.yueyue.data.beans.date;

/**
 * 约会商城列表
 *
 */
public class DateShopInfoBean {
    public String shopId   = "";
    public String shopName = "";
    public String shopImgUrl = "";
    public String distance = "";
    public String address  = "";
    public String ticket   = "";
    public String consume   = "";
    public String shopUrl   = "";
}
