package com.alnolor.yueyue.data.beans;

/** 约约助手 推荐搭讪 推荐情诗 Bean */
public class AssistantPoemAndMolestBean {
	/**
	 * Unlike most beans here, these default to null, not empty strings.
	 */
	public String send;// 情诗、搭讪
	public String reply;// 回复
}
