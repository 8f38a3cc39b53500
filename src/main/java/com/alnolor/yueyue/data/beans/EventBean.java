/*
 * Mutable carrier for the data one event needs: a type or command code plus optional ids, counts,
 * names and attached beans. Each field has a plain setter and getter. No method checks or derives
 * anything, so the sender and receiver must agree on which fields a given event fills. String
 * fields start as empty strings, numbers as 0 and references as null, so an unset field reads back
 * as one of those values.
 */
package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

public class EventBean {
	private int coins;
	private int cmd;
	private int type;
	private int loveType;//1-审核返回爱情骆驼   2-不通过返回爱情骆驼
	private int commentSize;
	/**
	 * Kept apart from uid, so one event can carry two different user ids at once.
	 */
	private long delUid;//要哪个uid
	/**
	 * Typed as Object, so a receiver must cast it to whatever the sender stored; a wrong guess
	 * throws ClassCastException at the cast.
	 */
	private Object object;//随意传递
	private String msgId = "";
	private String broId = "";//某爆料
	private int postion;//刷新哪个位置
	private BrokeNewsBean brokeNewsBean;
	private String name = "";
	private long uid;//点击谁
	private SendSincereWordAnswerBean sendSincereWordAnswerBean;
	private SincereWordsBean.SwordEntity swordEntity;
	/**
	 * The getter hands back this same list, not a copy, so changes made through it are seen by
	 * every holder of the event.
	 */
	private ArrayList<ManageFriendsBean> friendsBeans;
	/**
	 * A second untyped slot, separate from object; the two are never compared or merged here.
	 */
	private Object eventParams;
	private int    eventId;   //事件id
	private int    size;      //总共集合大小
	private String eventName  = ""; //事件名称
	private GroupsInfoBean groupsInfoBean;

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getEventParams() {
		return eventParams;
	}

	public void setEventParams(Object eventParams) {
		this.eventParams = eventParams;
	}

	public int getLoveType() {
		return loveType;
	}

	public void setLoveType(int loveType) {
		this.loveType = loveType;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public int getCommentSize() {
		return commentSize;
	}

	public void setCommentSize(int commentSize) {
		this.commentSize = commentSize;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getBroId() {
		return broId;
	}

	public void setBroId(String broId) {
		this.broId = broId;
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public BrokeNewsBean getBrokeNewsBean() {
		return brokeNewsBean;
	}

	public void setBrokeNewsBean(BrokeNewsBean brokeNewsBean) {
		this.brokeNewsBean = brokeNewsBean;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SendSincereWordAnswerBean getSendSincereWordAnswerBean() {
		return sendSincereWordAnswerBean;
	}

	public void setSendSincereWordAnswerBean(SendSincereWordAnswerBean sendSincereWordAnswerBean) {
		this.sendSincereWordAnswerBean = sendSincereWordAnswerBean;
	}

	public SincereWordsBean.SwordEntity getSwordEntity() {
		return swordEntity;
	}

	public void setSwordEntity(SincereWordsBean.SwordEntity swordEntity) {
		this.swordEntity = swordEntity;
	}

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public GroupsInfoBean getGroupsInfoBean() {
		return groupsInfoBean;
	}

	public void setGroupsInfoBean(GroupsInfoBean groupsInfoBean) {
		this.groupsInfoBean = groupsInfoBean;
	}

	public ArrayList<ManageFriendsBean> getFriendsBeans() {
		return friendsBeans;
	}

	public void setFriendsBeans(ArrayList<ManageFriendsBean> friendsBeans) {
		this.friendsBeans = friendsBeans;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * uid and delUid are both long, so ids beyond the int range are kept whole.
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getUid() {
		return uid;
	}

	public void setDelUid(long delUid) { this.delUid = delUid; }

	public long getDelUid() { return delUid; }
}
