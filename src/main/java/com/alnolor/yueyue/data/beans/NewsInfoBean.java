package com.alnolor.yueyue.data.beans;

import com.alnolor.yueyue.data.beans.detail.LikeUserBean;

import java.util.ArrayList;

/** 一条动态 */
public class NewsInfoBean {

	public int feedId;// 动态id
	public long uid;// 发布者uid
	public String nick = "";// 发布者昵称
	public String avatar = "";// 发布者头像
	public String date = "";// 发布时间（毫秒）
	public int sex;// 发布者性别
	public int marriage;// 发布者婚姻状况
	public int type;// 100 文字，101 图片，500 转播文字，501 转播图片
	public int friendDimen;// 1 好友，2 好友的好友

	public int praiseCount;// 赞数
	public int rebroadcastCount;// 转播数
	public int commentCount;// 评论数
	public int is_comment;// 我是否评论过
	public int is_praise;// 我是否赞过
	public int is_rebroadcast;// 我是否转播过
	public int status;// 状态，-1 已删除

	public ArrayList<LikeUserBean> praisePeople = new ArrayList<>();// 赞过的人
	public ArrayList<LikeUserBean> rebroadcastPeople = new ArrayList<>();// 转播过的人
	public ArrayList<CommentInfoBean> comment = new ArrayList<>();// 评论

	public String content = "";// 内容
	public ArrayList<PhotoInfoBean> contentPhoto = new ArrayList<>();// 图片

	// 被转播的动态
	public String relayContent = "";
	public long relayUid;
	public String relayNick = "";
	public int relayType;
	public int relaySex;
	public int relayMarriage;
	public String relayAvatar = "";
	public int relayFeedId;
	public String relayDate = "";
	public int relayStatus;
	public ArrayList<PhotoInfoBean> relayContentPhoto = new ArrayList<>();

	// 本地未发出的动态
	public int news_type;// 1 为本地
	public int news_loc_id;// 本地发表的行id

	// 列表显示状态
	public int contentIsOpenStatus;// 内容是否展开
	public boolean contentIsGetLineCount;// 是否已取得内容行数
	public int contentLineCount;// 内容行数
	public int relayContentIsOpenStatus;
	public boolean relayContentIsGetLineCount;
	public int relayContentLineCount;
	public boolean isPraiseShowAll;// 赞过的人是否全部显示
	public boolean isRebroadcastShowAll;// 转播过的人是否全部显示
}
