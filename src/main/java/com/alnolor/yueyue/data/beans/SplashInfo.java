package com.alnolor.yueyue.data.beans;

import java.util.Date;

public class SplashInfo {
    public double[] durations;//图片持续时间
    public String[] images; //图片地址
    /**
     * begin and end have no defaults and are null until set.
     */
    public Date begin;//开始时间
    public Date end;//结束时间
}
