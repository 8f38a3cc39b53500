/*
 * Holds one friend record from the friend-network list: identity, profile details, friend counts
 * and a block flag, all kept in private fields behind plain getters and setters. Identity rests on
 * uid alone, since equals and hashCode read only that field, so two records for the same user
 * match in hash sets and maps even when their other fields differ. The class is Serializable, so
 * records can be passed whole between components. toString dumps every field for logging.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/**
 * 模块描述：
 * 好友关系网，好友向2关系人获取网络好友
 * 返回的数据
 * uid      String  系统的用户id
 * avatars  String  主头像的地址
 * marriage Number  婚姻状态
 * f_nums   Number  好友人数
 * birthday String  生日
 * height   String  身高
 * mutualnums       Number  双方共同好友数目（只有在请求好友关系网时才有这样的数据）
 * live_loc String 住所区域id（省级）
 * live_subloc      String  住所区域id（市级）
 * sex      Number  性别
 * truename String  真实姓名
 * weight   String  体重
 * star     String  星座
 * birthpet String  生肖
 * is_black Boolean        是否是用户的黑名单
 * nick     String  昵称
 * age      Number  年龄
 * update_time      String  更新时间戳
 * gid      String  分组id
 */
public class NewsMainFriendsBean implements Serializable{

    /**
     * The only field that equals and hashCode read; every other field can change without changing
     * how the record matches.
     */
    private long uid;
    private String birthday;
    private int sex;
    private String weight;
    private String truename;
    private String star;
    private String live_subloc;
    private int marriage;
    /**
     * Stays 0 unless a setter or deserializer fills it in, so 0 can mean either no shared friends
     * or no data given.
     */
    private int mutualnums;
    private int f_nums;
    /**
     * Read through is_black() rather than a get-prefixed getter, so code looking for a getter by
     * the usual naming will not find one for this field.
     */
    private boolean is_black;
    private String birthpet;
    private String height;
    private String nick;
    private String update_time;
    private int age;
    private String live_loc;
    private String gid;
    private String avatars;

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    /**
     * Changing uid on a record already held in a hash set or map moves its hash, and lookups for
     * it will then miss.
     */
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getMutualnums() {
        return mutualnums;
    }

    public void setMutualnums(int mutualnums) {
        this.mutualnums = mutualnums;
    }

    public int getF_nums() {
        return f_nums;
    }

    public void setF_nums(int f_nums) {
        this.f_nums = f_nums;
    }

    public String getBirthpet() {
        return birthpet;
    }

    public void setBirthpet(String birthpet) {
        this.birthpet = birthpet;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public String getLive_loc() {
        return live_loc;
    }

    public void setLive_loc(String live_loc) {
        this.live_loc = live_loc;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getLive_subloc() {
        return live_subloc;
    }

    public void setLive_subloc(String live_subloc) {
        this.live_subloc = live_subloc;
    }

    public boolean is_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so uid 5 gives 5 and uid 4294967296 gives
        // 1, which keeps the hash consistent with the uid-only equals.
        return (new Long(uid)).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; a subclass instance with
        // the same uid also counts as equal.
        if (o instanceof NewsMainFriendsBean){
            return ((NewsMainFriendsBean)o).uid == this.uid;
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields, including the ones equals ignores, so two equal records can
        // still print differently.
        return "NewsMainFriendsBean{" +
                "uid=" + uid +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", weight='" + weight + '\'' +
                ", truename='" + truename + '\'' +
                ", star='" + star + '\'' +
                ", live_subloc='" + live_subloc + '\'' +
                ", marriage=" + marriage +
                ", mutualnums=" + mutualnums +
                ", f_nums=" + f_nums +
                ", is_black=" + is_black +
                ", birthpet='" + birthpet + '\'' +
                ", height='" + height + '\'' +
                ", nick='" + nick + '\'' +
                ", update_time='" + update_time + '\'' +
                ", age=" + age +
                ", live_loc='" + live_loc + '\'' +
                ", gid='" + gid + '\'' +
                ", avatars='" + avatars + '\'' +
                '}';
    }
}
