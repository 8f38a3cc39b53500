/*
 * Holds a like count and the users who liked. num is stored on its own and is not derived from
 * users.size().
 */
package com.alnolor.yueyue.data.beans.date;

import java.util.ArrayList;

/**
 *
 * 点赞用户信息列表
 *
 */
public class DateLikeUserInfoBean {
	public int num = 0;
	public ArrayList<UsersEntity> users = new ArrayList<>();

	public class UsersEntity {
		public String uid      = "";
		public String avatar   = "";
		public long   time;
		public String nick     = "";
		public String sex      = "";
		public String id       = "";
	}
}
