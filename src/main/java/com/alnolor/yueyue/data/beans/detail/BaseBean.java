package com.alnolor.yueyue.data.beans.detail;

import java.io.Serializable;

/**
 * 用户类数据的公共字段
 */
public class BaseBean implements Serializable {

    /**
     * 用户号
     */
    public long uid;

    /**
     * 昵称
     */
    public String nick = "";

    /**
     * 性别：1 男，0 女
     */
    public int sex;
}
