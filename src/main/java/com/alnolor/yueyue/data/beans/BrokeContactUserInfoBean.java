/*
 * Serializable profile holder for one contact: nickname, birthday, star, two location levels,
 * friend flag, cuid, creation time, avatar and sex. All of these are strings behind plain getters
 * and setters. Every field starts as an empty string, so a getter returns non-null unless its
 * setter was given null. The avatar is kept as a single string. The nested AvatarEntity has its
 * own id and five picture strings, and nothing in this class links it to the avatar string.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/** 吐槽联系人的个人资料Bean--- **/
public class BrokeContactUserInfoBean implements Serializable{

	
	/**
	 * These string defaults mean a bean filled only partly, for example only setNick, still
	 * returns "" rather than null from the other getters.
	 */
	private String nick = "";
	private String birthday = "";
	private String star = "";
	private String live_location = "";
	private String live_sublocation = "";
	private String friend = "";
	private String cuid = "";
	private String ctime = "";
	private String avatar = "";
	private String sex = "";
	
	/**
	 * Static nested holder, so it can be created without an outer instance. pid is an int and
	 * defaults to 0, while the five pic strings default to "". It does not implement Serializable,
	 * unlike the outer class.
	 */
	public static class AvatarEntity {

		private int pid;
		private String pic50 = "";
		private String pic100 = "";
		private String pic150 = "";
		private String pic200 = "";
		private String pic600 = "";
		
		
		public void setPid(int pid) {
			this.pid = pid;
		}
		public void setPic50(String pic50) {
			this.pic50 = pic50;
		}
		public void setPic100(String pic100) {
			this.pic100 = pic100;
		}
		public void setPic150(String pic150) {
			this.pic150 = pic150;
		}
		public void setPic200(String pic200) {
			this.pic200 = pic200;
		}
		public void setPic600(String pic600) {
			this.pic600 = pic600;
		}
		public int getPid() {
			return pid;
		}
		public String getPic50() {
			return pic50;
		}
		public String getPic100() {
			return pic100;
		}
		public String getPic150() {
			return pic150;
		}
		public String getPic200() {
			return pic200;
		}
		public String getPic600() {
			return pic600;
		}

	}





	public void setNick(String nick) {
		this.nick = nick;
	}


	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public void setStar(String star) {
		this.star = star;
	}


	public void setLive_location(String live_location) {
		this.live_location = live_location;
	}


	public void setLive_sublocation(String live_sublocation) {
		this.live_sublocation = live_sublocation;
	}


	public void setFriend(String friend) {
		this.friend = friend;
	}


	public void setCuid(String cuid) {
		this.cuid = cuid;
	}


	public void setCtime(String ctime) {
		this.ctime = ctime;
	}


	public String getNick() {
		return nick;
	}


	public String getBirthday() {
		return birthday;
	}


	public String getStar() {
		return star;
	}


	public String getLive_location() {
		return live_location;
	}


	public String getLive_sublocation() {
		return live_sublocation;
	}


	public String getFriend() {
		return friend;
	}


	public String getCuid() {
		return cuid;
	}


	public String getCtime() {
		return ctime;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getSex() {
		return sex;
	}

}
