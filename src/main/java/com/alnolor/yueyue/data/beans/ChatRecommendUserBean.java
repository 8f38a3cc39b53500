/*
 * Public-field holder for one recommended user: avatars, nick, int sex, uid, marriage, location.
 */
package com.alnolor.yueyue.data.beans;

public class ChatRecommendUserBean {

	public String avatars;
	public String nick;
	public int sex;
	public String uid;
	public String marriage;
	public String location;
}
