/*
 * Holds the filters for a date search: uid, city and numeric codes for sex, schedule and sign-up
 * way, all set when the object is constructed.
 */
package com.alnolor.yueyue.data.beans.date;

import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.data.session.SessionCache;

import java.io.Serializable;

/**
 * cityName is read from SessionCache.currentUser.city when the object is built, with every '市'
 * removed, so '北京市' becomes '北京'. If the session user or its city is null, construction throws
 * NullPointerException.
 */
public class DateSearchInfoBean implements Serializable {
    public long   uid;
    /**
     * 城市
     */
    public String cityName   = SessionCache.currentUser.city.replace("市", "");
    /**
     * 性别
     **/
    public int    typeSex    = 2;
    /**
     * 日程
     **/
    public int    date       = 4;
    /**
     * 报名方式
     **/
    public int    signUpWay  = 2;
}
