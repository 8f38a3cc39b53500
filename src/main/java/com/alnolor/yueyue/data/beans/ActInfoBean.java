/*
 * Plain holder for one activity's image URL, link URL and title, each starting as an empty string.
 */
package com.alnolor.yueyue.data.beans;

/** 注册 开关启动页的商圈/活动 Bean-- */
public class ActInfoBean {
	
	public String actImgUrl = "";
	public String actLinkUrl = "";
	public String actTitle = "";
}
