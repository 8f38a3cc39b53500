/*
 * Pairs an id and a name with a status that starts at 0.
 */
package com.alnolor.yueyue.data.beans;

/**
 * 婚恋状态类
 */

public class MarriageInfoBean {
	public int    id;
	public String name   = "";
	public int    status = 0;
}
