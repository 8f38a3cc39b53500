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

	public String groupName = "";// 群名称
	public String groupId = "";// 群id
	public String privonce = "";// 省份
	public String city = "";// 城市
	public int relation;// 与我的关系
	public String friendnick = "";// 共同好友的昵称
	public String tagName = "";// 标签名
	public String friendlists = "";// 共同好友
	public String uname = "";// 对方的名字
	public int sysytemMsgStatus;// 消息状态：3 已同意，4 已拒绝
	public String pid = "";// 相关的照片
	public String broIntro = "";// 爆料简介
	public int aptClaim;// 认领结果：1 已同意，2 已婉拒
	public int lstatus;
	public String appo_id = "";// 相关的约会
	public String image = "";
	public String gold = "";// 金币
	public String photoUrl = "";// 照片大图
	public String photoThumbnail = "";// 照片小图
	public int acceptType;// 本次操作：1 已同意，2 已拒绝
}
