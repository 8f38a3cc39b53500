package com.alnolor.yueyue.data.beans;

/**
 * 文 件 名: SharePlatformInfoBean
 * 描    述: 分享平台的信息Bean，用来设置item的状态
 */
public class SharePlatformInfoBean {
    //0：表示URL分享，1:表示图片分享
    public int openType = 0;
    public String name = "";
    /**
     * Has no default, so it stays 0 until set.
     */
    public int platformIcon;
}
