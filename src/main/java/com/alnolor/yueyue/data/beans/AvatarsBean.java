/*
 * Getter and setter holder for five avatar URL variants, named avatar50 through avatar600. No
 * field has a default, so each getter returns null until its setter has been called.
 */
package com.alnolor.yueyue.data.beans;

/**
 * 相册照片的Bean
 */
public class AvatarsBean {
    private String avatar50;
    private String avatar100;
    private String avatar150;
    private String avatar200;
    private String avatar600;

    public String getAvatar50() {
        return avatar50;
    }

    public void setAvatar50(String avatar50) {
        this.avatar50 = avatar50;
    }

    public String getAvatar100() {
        return avatar100;
    }

    public void setAvatar100(String avatar100) {
        this.avatar100 = avatar100;
    }

    public String getAvatar150() {
        return avatar150;
    }

    public void setAvatar150(String avatar150) {
        this.avatar150 = avatar150;
    }

    public String getAvatar200() {
        return avatar200;
    }

    public void setAvatar200(String avatar200) {
        this.avatar200 = avatar200;
    }

    public String getAvatar600() {
        return avatar600;
    }

    public void setAvatar600(String avatar600) {
        this.avatar600 = avatar600;
    }

    /**
     * Prints all five fields inside brackets, separated by commas. Fields that were never set
     * print as the text null, so a fresh bean shows avatar50=null and the same for the other four.
     */
    @Override
    public String toString() {
        return "AvatarsBean[avatar50=" + avatar50 + ","
                + "avatar100=" + avatar100 + ","
                + "avatar150=" + avatar150 + ","
                + "avatar200=" + avatar200 + ","
                + "avatar600=" + avatar600 + "]";
    }
}
