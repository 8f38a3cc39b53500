package com.alnolor.yueyue.data.beans;

// 建立支付时候的订单信息对象
public class CreatePayOrderBean {

	/**
	 * All fields default to null, except total, which defaults to 0.
	 */
	public int total; // 金额
	public String oid; // 订单号
	public String subject; // 支付项目
	public String body; // 支付说明
	public String callback; // 支付后回调
}
