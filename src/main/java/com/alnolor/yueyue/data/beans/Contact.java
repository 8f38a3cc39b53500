package com.alnolor.yueyue.data.beans;

/**
 * 手机通讯录联系人
 */
public class Contact {

    private String name = "";
    private String number = "";
    private String sortKey = "#";//排序首字母

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
