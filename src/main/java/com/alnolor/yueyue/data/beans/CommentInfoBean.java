package com.alnolor.yueyue.data.beans;

/** 通知消息页面的评论的Bean **/
public class CommentInfoBean {

	/**
	 * Ids are int while uids are long, so id values beyond the int range cannot be held here.
	 */
	public int id;// 评论的id
	public long uid;// 评论的uid
	public String nick = "";// 评论的昵称
	public String avatar = "";// 评论者头像

	public int sex;// 评论者性别
	public String content = "";// 评论的内容
	public long feedUid; // 动态发送者的uid
	public int feedId;// 动态的id
	public int replyId;// 被回复的评论id
	public long replyUid; // 被回复者的uid
	public int replySex;//被回复人的性别
	public String replyNick = "";// 被回复人的昵称
	public String replyAvatar = ""; // 被回复人的头像
	public String time  ="";// 评论时间
}
