package com.alnolor.yueyue.data.beans;

import com.alnolor.yueyue.data.beans.detail.PushMsgDetail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群信息
 */

public class GroupsInfoBean implements Serializable {
	/**
	 * Serializable, so every field type, including PushMsgDetail in userList, must be serializable
	 * too.
	 */
	public long masterId;
	public int id;
	public String name = ""; //组昵称

	public int friendsNum; //成员数

	public String intro = ""; //群简介
	/**
	 * count, privilege and show all start at 1, so a new bean has those settings on.
	 */
	public int count = 1;//群上限数量、
	public String logo = ""; //logo
	public int privilege = 1; //红包特权
	public int show = 1; //显示微视
	public int hint = 0; //群内声音提示
	public int status = 0; //0开放，1对话提示
	public long uid;//自己的uid
	public int isJoin = 0;//0未加入  1加入
	public ArrayList<PushMsgDetail> userList = new ArrayList<PushMsgDetail>();//加入group的用户列表
	public int showNick = 0;//群内是否显示用户昵称
}
