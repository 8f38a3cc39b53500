/*
 * Response model holding a return code, a message and a two-level list of image entries. Both
 * toString methods print the fields for logging, and the outer one prints each DataEntity through
 * ArrayList's own toString.
 */
package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

/**
 * 发现主页数据模型
 */

public class FindViewBean {

	@Override
	public String toString() {
		return "FindViewBean{" +
				"retcode=" + retcode +
				", retmean='" + retmean + '\'' +
				", data=" + data +
				'}';
	}

	public int retcode;
	public String retmean;
	//图片数据
	public ArrayList<ArrayList<DataEntity>> data;

	/**
	 * Each entry names a position, a picture and a class name, all null until assigned.
	 */
	public static class DataEntity {
		@Override
		public String toString() {
			return "DataEntity{" +
					"position_name='" + position_name + '\'' +
					", pic='" + pic + '\'' +
					", class_name='" + class_name + '\'' +
					'}';
		}

		public String position_name;
		public String pic;
		public String class_name;

	}
}
