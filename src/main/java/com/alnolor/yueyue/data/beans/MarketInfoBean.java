package com.alnolor.yueyue.data.beans;

/**
 * 上报安装CPA消息
 */

public class MarketInfoBean {
	/**
	 * 渠道名称
	 */
	public String name = "";
	/**
	 * "包名"
	 */
	public String packageName = "";

}
