/*
 * Serializable holder for one advertisement entry. It combines image, link and name strings with
 * start and end times as longs, two type fields (an int and a string) and two index counters. All
 * string fields start as empty strings rather than null.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/** 开机启动页广告周期活动 Bean */
public class AdInfoBean implements Serializable{

    public String adImgUrl = "";
    public String adLinkUrl = "";
    public String activityName = "";
    public long adStartTime;
    public long adEndTime;
	public int adType;
	public String type = "";
    public String id = "";
    public String pic_url = ""; // 广告图片链接
    public String skip_url = ""; // 广告跳转链接 1:没有跳转的界面
    public String interval = ""; // 广告轮播时间
    public String ads_company = "";
    public String ads_title = "";
	public int currentIndex;
	public int adIndexForNewsList;
}
