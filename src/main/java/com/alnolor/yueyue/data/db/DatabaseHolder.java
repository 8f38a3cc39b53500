/*
 * Holds one lazily opened NewsDatabase named after the current user's uid. closeDatabase releases
 * it and clears the field, so the next getDatabase call opens a fresh one.
 */
package com.alnolor.yueyue.data.db;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 统一数据库持有者
 */
public class DatabaseHolder {
	
	protected static volatile NewsDatabase database;
	
	/**
	 * 关闭数据库
	 */
	public static void closeDatabase(){
		if(database!=null){
			database.release();
			database = null;
		}
	}
	
	/**
	 * 获取数据库实例，数据库以当前用户id命名
	 */
	public static NewsDatabase getDatabase() {
		if (database == null) {
			synchronized (DatabaseHolder.class) {
				if(database ==null)
				database = NewsDatabase.getInstance(J_Application.instance,
						SessionCache.currentUser.uid + "");
			}
		}
		return database;
	}

}
