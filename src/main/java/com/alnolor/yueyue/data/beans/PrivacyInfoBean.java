package com.alnolor.yueyue.data.beans;

/**
 * 文 件 名: PrivacyInfoBean
 * 描    述: 隐私设置节点
 */
public class PrivacyInfoBean {
    public String id = "";
    public String name = "";
    /**
     * A new node has empty id and name and status 0.
     */
    public int status = 0;// 0:不显示加箭头的，1：显示 空值 加箭头
}
