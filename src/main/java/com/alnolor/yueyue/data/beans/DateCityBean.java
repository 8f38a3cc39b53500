/*
 * Groups cities under one index character. The area list is null until it is assigned.
 */
package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

/** 字母索引分类信息--- **/
public class DateCityBean {

    public String id;// 索引字符
    public String city;
    public ArrayList<AreaEntity> area;

    public static class AreaEntity{

        public String id;// 城市id
        public String city;
    }

}
