/*
 * Groups the data for one date's detail view. appointment_info holds the date and its creator's
 * profile, shop_info holds the linked shop's price, image, link, address, name and distance, and
 * two int fields hold payment head counts. Both parts are created together with the outer object,
 * so they are non-null unless replaced. The class and both parts are Serializable, so the whole
 * bundle can be written out as one object.
 */
package com.alnolor.yueyue.data.beans.date;

import java.io.Serializable;

public class DateDetailInfoBean implements Serializable{
	public AppointmentInfoEntity appointment_info = new AppointmentInfoEntity();
	public ShopInfoEntity        shop_info        = new ShopInfoEntity();
	public int myPayNum; //报名者支付完成人数
	public int needPayNum; //需要支付诚意金的人数
	/**
	 * A non-static inner class, so each instance keeps a hidden reference to its enclosing
	 * DateDetailInfoBean, and serializing it also serializes that outer object.
	 */
	public class AppointmentInfoEntity implements Serializable{
		public String id                   = "";
		public String goodsid              = "";
		public String shopid               = "";
		public int    appointment_statue;
		public int    enrol_statue;
		public String delivery_forms       = "";
		public String cash_deposit         = "";
		public String creat_uid            = "";
		/**
		 * An int here, whereas DateApplyUserInfoBean and DateListInfoBean keep preset_gold as a
		 * String.
		 */
		public int    preset_gold;
		public String appointment_time     = "";
		public int    comment_total;
		public String comment_id           = "";
		public String like_id              = "";
		public int    enrol_total;
		public int    isend;
		public int    isenrol;
		public int    bestgold;
		public int    isAppointRefund;
		public int successAppoint; //约会是否成功
		public int islike;
		public int        refundStatue;
		public double     distance;
		public String     invite_lang = "";
		public String     nick        = "";
		public int        sex;
		public String     marriage      = "";
		public String     live_location = "";
		public String     live_sublocation = "";
		public String     avatars       = "";
		public int        hasavatar;                        // 判断是否有照片
	}

	public class ShopInfoEntity implements Serializable{
		public String price      = "";
		public String image      = "";
		public String wapGoodsURL="";
		public String addr       = "";
		public String name       = "";
		public double distance;
	}
}
