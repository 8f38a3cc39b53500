/*
 * Parcelable holder for the settings of one offline date being created: goods and shop ids, sex
 * and people types, delivery form, time, company id, sign-up way, preset amount, invite text and
 * people limit. The int constants name codes for type_sex, delivery_forms and sign_up_way. Android
 * rebuilds an instance through CREATOR, which delegates to CreateDateBeanCreator. That class calls
 * the protected Parcel constructor, which reads the fields back in the same order writeToParcel
 * wrote them.
 */
package com.alnolor.yueyue.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** 创建线下约约的名头Bean -- **/
public class CreateDateBean implements Parcelable{

    public static final int DATE_NUM_ONE = 0;//单次
    public static final int DATE_NUM_MULTI = 1;//多次
    public static final int DATE_SEX_FEMAL = 0;
    public static final int DATE_SEX_MALE = 1;
    public static final int DATE_SEX_UNLIMITED = 2;
    /**
     * Android looks up this static CREATOR field by name to unparcel the class. Removing or
     * renaming it makes unparceling fail at runtime.
     */
    public static final Creator<CreateDateBean> CREATOR = new CreateDateBeanCreator();
    public String goodsid;// 商品id
    public String shopid;// 商家id
    public int type_sex;// 线下约约性别类型 匹配用户的男女要求 0 女 1 男 2全部
    public int type_people;// 线下约人约对约人
    public int delivery_forms;// 投递形式 0 单次 1多次
    public String appointment_time;// 约会时间
    public String company_id;// 公司id
    public int sign_up_way;// 报名方式 有无消费 0 无 1 有
    public int preset_gold;// 预设的消费金额几个约币
    public String invite_lang;// 邀约语
    public int people_num;// 限制人数
    // 我要收 0 aa
    // 1 我
    // 2 他
    public static final int DATE_COST_AA = 0;
    public static final int DATE_COST_MINE = 1;// 需支付约币
    public static final int DATE_COST_YOUR = 2;
    public static final int DATE_SIGN_UP_WAY_FREE = 0;//无费用

    public static final int DATE_SIGN_UP_WAY_COINS = 1;//费用为约币
    /**
     * Public no-arg constructor for building a bean field by field. Strings stay null and ints
     * stay 0 until assigned, and 0 matches the DATE_NUM_ONE, DATE_SEX_FEMAL and
     * DATE_SIGN_UP_WAY_FREE codes.
     */
    public CreateDateBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, only strings and ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsid);
        dest.writeString(this.shopid);
        dest.writeInt(this.type_sex);
        dest.writeInt(this.type_people);
        dest.writeInt(this.delivery_forms);
        dest.writeString(this.appointment_time);
        dest.writeString(this.company_id);
        dest.writeInt(this.sign_up_way);
        dest.writeInt(this.preset_gold);
        dest.writeString(this.invite_lang);
        dest.writeInt(this.people_num);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Null strings written by
     * writeString come back as null. The constructor is protected, so CreateDateBeanCreator can
     * reach it only because both classes share a package.
     */
    protected CreateDateBean(Parcel in) {
        this.goodsid = in.readString();
        this.shopid = in.readString();
        this.type_sex = in.readInt();
        this.type_people = in.readInt();
        this.delivery_forms = in.readInt();
        this.appointment_time = in.readString();
        this.company_id = in.readString();
        this.sign_up_way = in.readInt();
        this.preset_gold = in.readInt();
        this.invite_lang = in.readString();
        this.people_num = in.readInt();
    }

    @Override
    public String toString() {
        return "CreateDateBean{" +
                "goodsid='" + goodsid + '\'' +
                ", shopid='" + shopid + '\'' +
                ", type_sex=" + type_sex +
                ", type_people=" + type_people +
                ", delivery_forms=" + delivery_forms +
                ", appointment_time='" + appointment_time + '\'' +
                ", company_id='" + company_id + '\'' +
                ", sign_up_way=" + sign_up_way +
                ", preset_gold=" + preset_gold +
                ", invite_lang='" + invite_lang + '\'' +
                ", people_num=" + people_num +
                '}';
    }
}
