package com.alnolor.yueyue.data.session;

import android.app.Activity;

import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;

import java.util.HashMap;

/**
 * 此类用来存储运行时的一些临时变量以方便操作
 */
public class SessionCache {
	/**
	 * 进入过的Activity
	 */
	public static HashMap<String, Activity> activities = new HashMap<String, Activity>();
	
	/**
	 * 当前用户信息
	 */
	public static PhotoFeedInfo currentUser;
}
