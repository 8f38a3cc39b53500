/*
 * Holder for one feed item: id, int ctime, content, picture URL and type code.
 */
package com.alnolor.yueyue.data.beans;

/** 首页热点动态接口数据 **/
public class DynamicInfoBean {

    public String id = "";
    public int ctime;
    public String content = "";
    public String picUrl = "";
    public int type;

}
