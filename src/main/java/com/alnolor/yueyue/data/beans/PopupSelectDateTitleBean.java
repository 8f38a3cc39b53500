package com.alnolor.yueyue.data.beans;

/**
 * Two name/id pairs with no defaults; any unset field is null.
 */
public class PopupSelectDateTitleBean {
    public String firstName;//年份地点名称
    public String firstId;//年份地点Id
    public String secondName;//tag名称
    public String secondId;//tag Id
}
