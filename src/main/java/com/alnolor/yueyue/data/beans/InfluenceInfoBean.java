package com.alnolor.yueyue.data.beans;

/**
 * 个人影响力
 */

public class InfluenceInfoBean {
	/**
	 * avatar and nickName start empty; numeric fields, rank included, start at 0.
	 */
	public String avatar = ""; //头像
	public String  nickName = ""; //昵称
	public int sex; //性别
	public int influenceNum; //影响力
	public int sameFriendsNum; //同友
	public int rank; //排名
	public long uid; //uid
	public int rankInFriends; //好友排名
}
