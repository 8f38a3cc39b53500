package com.alnolor.yueyue.data.beans;

/**
 * 附近人搜索
 */

public class NearbySearchInfoBean {
	/**
	 * A new search starts with sex 2 and distance -1.
	 */
	public int sex = 2; //搜索性别
	public int distance = -1; //搜索距离范围
}
