package com.alnolor.yueyue.data.beans;

/**
 * 附近人基础数据
 */

public class NearbyUserInfoBean {
	/**
	 * faraway and distance are separate doubles, and both start at 0.
	 */
	public double faraway;
	public String uid = "";
	public String sex = "";
	/**
	 * lng and lat are strings and must be parsed before any distance math.
	 */
	public String lng = "";//经度  [必填]
	public String lat = "";//纬度  [必填]
	public String live_location = "";//所在地区
	public String live_sublocation = "";//所在市级城市
	public String up_time = "";//更新地址时间  [必填]
	public String nick = "";//昵称
	public String intro = "";//简介
	/**
	 * avatar_photo is created up front, so it is non-null unless replaced, and its picture URLs
	 * start empty.
	 */
	public AvatarPhotoEntity avatar_photo = new AvatarPhotoEntity();
	public String birthday = "";//出生日期
	public String star = "";//星座
	public String age = "";//年龄
	public String height = "";//身高
	public String weight = "";//体重
	public double distance;
	/**
	 * 0/-1独身
	 */
	public String career = "";//事业状态
	public String company_name = "";//企业名称

	public static class AvatarPhotoEntity {
		public int pid;
		public String pic50 = "";
		public String pic100 = "";
		public String pic150 = "";
		public String pic200 = "";
		public String pic600 = "";
	}

}
