/*
 * Serializable pair of a permission type, default 1, and a list of friend ids.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 微视权限
 */

public class NewsAuthInfoBean implements Serializable {
	/**
	 * A fixed id keeps serialized copies compatible.
	 */
	private static final long serialVersionUID = -3079024092083290748L;
	public int              lookAuthType = 1; //微视权限0=全部，1=同友，2=个别好友开放，3=个别好友屏蔽権
	public ArrayList<String> lookAuth     = new ArrayList<String>(); //存储浏览权限的好友的id集合
}
