/*
 * Mutable profile record for one user: ids, personal details, location codes, mutual-count data,
 * several permission flags and a nested avatar bean. Each field has a setter and getter with no
 * checks. String fields start as empty strings and numbers as 0, so a partly filled record reads
 * back without nulls unless a setter was given null. toString prints every field for logging,
 * mostly in declaration order but with mutualnums, mutualnick and mobile moved to the end.
 */
package com.alnolor.yueyue.data.beans;

public class GetUserByMobileUserBean {
	/**
	 * uid is a long while gid and the location codes are ints; copying uid into an int field would
	 * cut off ids above the int range.
	 */
	private long   uid;
	private int    sex;
	private String nick        = "";
	private String birthday    = "";
	private int    birthpet;
	private int    star;
	private int    height;
	private int    weight;
	/**
	 * Stored as text, so leading zeros or a plus sign in the number survive unchanged.
	 */
	private String mobile = "";
	/**
	 * Location and sublocation are numeric codes here; nothing in this class maps them to names.
	 */
	private int    live_location;
	private int    live_sublocation;
	private int    marriage;
	private int    gid;
	/**
	 * Kept as an unparsed string, like birthday; callers must parse it themselves if they need a
	 * time value.
	 */
	private String update_time          = "";
	private int    age;
	private String truename             = "";
	/**
	 * mutualnums and mutualnick are set independently; no code here keeps the count consistent
	 * with the nickname.
	 */
	private int    mutualnums;
	private String mutualnick           = "";
	/**
	 * These flags are ints, not booleans, and this class gives no meaning to any value, so what 0
	 * or 1 stands for depends on where the data comes from.
	 */
	private int    show_second_friend_dync;
	private int    allow_second_friend_look_my_dync;
	//是否接受二度人脉的邀请
	private int    allow_accept_second_friend_invite;
	//是否允许微信查找和手机查找使用信息添加
	private int    allow_add_with_chat;
	private int    allow_my_profile_show;
	//是否添加
	private int    f_dimension;
	/**
	 * The only field that starts out null; toString prints it through AvatarsBean's own toString,
	 * or as null when unset.
	 */
	private AvatarsBean avatars;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMutualnick() {
		return mutualnick;
	}

	public void setMutualnick(String mutualnick) {
		this.mutualnick = mutualnick;
	}

	public int getMutualnums() {
		return mutualnums;
	}

	public void setMutualnums(int mutualnums) {
		this.mutualnums = mutualnums;
	}

	/**
	 * Returns the stored bean itself, so edits made through it change this record.
	 */
	public AvatarsBean getAvatars() {
		return avatars;
	}

	public void setAvatars(AvatarsBean avatars) {
		this.avatars = avatars;
	}

	public int getF_dimension() {
		return f_dimension;
	}

	public void setF_dimension(int f_dimension) {
		this.f_dimension = f_dimension;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getBirthpet() {
		return birthpet;
	}

	public void setBirthpet(int birthpet) {
		this.birthpet = birthpet;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getLive_location() {
		return live_location;
	}

	public void setLive_location(int live_location) {
		this.live_location = live_location;
	}

	public int getLive_sublocation() {
		return live_sublocation;
	}

	public void setLive_sublocation(int live_sublocation) {
		this.live_sublocation = live_sublocation;
	}

	public int getMarriage() {
		return marriage;
	}

	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public int getShow_second_friend_dync() {
		return show_second_friend_dync;
	}

	public void setShow_second_friend_dync(int show_second_friend_dync) {
		this.show_second_friend_dync = show_second_friend_dync;
	}

	public int getAllow_second_friend_look_my_dync() {
		return allow_second_friend_look_my_dync;
	}

	public void setAllow_second_friend_look_my_dync(int allow_second_friend_look_my_dync) {
		this.allow_second_friend_look_my_dync = allow_second_friend_look_my_dync;
	}

	public int getAllow_accept_second_friend_invite() {
		return allow_accept_second_friend_invite;
	}

	public void setAllow_accept_second_friend_invite(int allow_accept_second_friend_invite) {
		this.allow_accept_second_friend_invite = allow_accept_second_friend_invite;
	}

	public int getAllow_add_with_chat() {
		return allow_add_with_chat;
	}

	public void setAllow_add_with_chat(int allow_add_with_chat) {
		this.allow_add_with_chat = allow_add_with_chat;
	}

	public int getAllow_my_profile_show() {
		return allow_my_profile_show;
	}

	public void setAllow_my_profile_show(int allow_my_profile_show) {
		this.allow_my_profile_show = allow_my_profile_show;
	}

	/**
	 * Ints print bare and strings are quoted, so an empty string shows as '' and stays distinct
	 * from a number 0.
	 */
	@Override
	public String toString() {
		return "GetUserByMobileUserBean{" +
				"uid=" + uid +
				", sex=" + sex +
				", nick='" + nick + '\'' +
				", birthday='" + birthday + '\'' +
				", birthpet=" + birthpet +
				", star=" + star +
				", height=" + height +
				", weight=" + weight +
				", live_location=" + live_location +
				", live_sublocation=" + live_sublocation +
				", marriage=" + marriage +
				", gid=" + gid +
				", update_time='" + update_time + '\'' +
				", age=" + age +
				", truename='" + truename + '\'' +
				", show_second_friend_dync=" + show_second_friend_dync +
				", allow_second_friend_look_my_dync=" + allow_second_friend_look_my_dync +
				", allow_accept_second_friend_invite=" + allow_accept_second_friend_invite +
				", allow_add_with_chat=" + allow_add_with_chat +
				", allow_my_profile_show=" + allow_my_profile_show +
				", f_dimension=" + f_dimension +
				", mutualnums=" + mutualnums +
				", avatars=" + avatars +
				", mutualnick='" + mutualnick + '\'' +
				", mobile='" + mobile + '\'' +
				'}';
	}
}
