package com.alnolor.yueyue.data.beans;

/**
 * uid is a string here and hasSelected an int. Unset fields read 0 or null.
 */
public class ManageDateUserBean {
	public int  hasSelected;
	public String   nick;
	public String userAvatar;
	public int    sex;
	public String uid;
	public int dateState; //是否有空   1=有空  0=太忙
	public int coins; //约会费
	public String area; //用户地址
	public int marriageState; //是否结婚0=没
}
