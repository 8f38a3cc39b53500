package com.alnolor.yueyue.data.beans;

/** 一条系统消息（动态消息也是这一类：谁评论、回复、赞、转播了我的动态） */
public class SystemMsgInfoBean {

	public long uid;// 发消息的人
	public String iid = "";// 消息id
	public int type;// 消息类型
	public int role;// 爆料消息中对方的身份
	public String broId = "";// 相关的爆料
	public int feedId;// 相关的动态
	public String nick = "";// 发消息的人的昵称
	public String avatar = "";// 发消息的人的头像
	public String title = "";// 消息内容
	public String time = "";// 发送时间（毫秒）
}
