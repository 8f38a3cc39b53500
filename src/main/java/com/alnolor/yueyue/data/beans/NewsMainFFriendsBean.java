/*
 * Mutable record of one friend entry whose identity is its uid alone. equals and hashCode both
 * look only at uid, so two instances with the same uid match in sets, maps and list lookups
 * whatever their other fields hold. Every other field is a plain value behind a setter and getter,
 * and all start as null or 0 because none has an initializer. toString prints most fields for
 * logging but leaves out avatars and allow_add_with_chat.
 */
package com.alnolor.yueyue.data.beans;

public class NewsMainFFriendsBean {
    /**
     * Changing uid after the bean is stored in a HashSet or used as a HashMap key changes its
     * hash, so that entry can no longer be found or removed.
     */
    private long uid;
    private String birthday;
    private int sex;
    private String weight;
    private String truename;
    private int star;
    /**
     * live_location, live_sublocation, height and weight are strings here, while sex, star and
     * marriage are ints.
     */
    private String live_sublocation;
    private int marriage;
    private int f_nums;
    private int birthpet;
    private String height;
    private String nick;
    private String update_time;
    private int age;
    private String live_location;
    private int gid;

    /**
     * Held as one string here, not as a nested bean.
     */
    private String avatars;

    private int allow_add_with_chat;


    public int getAllow_add_with_chat() {
        return allow_add_with_chat;
    }

    public void setAllow_add_with_chat(int allow_add_with_chat) {
        this.allow_add_with_chat = allow_add_with_chat;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setLive_sublocation(String live_sublocation) {
        this.live_sublocation = live_sublocation;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public void setF_nums(int f_nums) {
        this.f_nums = f_nums;
    }

    public void setBirthpet(int birthpet) {
        this.birthpet = birthpet;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setLive_location(String live_location) {
        this.live_location = live_location;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public long getUid() {
        return uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public String getTruename() {
        return truename;
    }

    public int getStar() {
        return star;
    }

    public String getLive_sublocation() {
        return live_sublocation;
    }

    public int getMarriage() {
        return marriage;
    }

    public int getF_nums() {
        return f_nums;
    }

    public int getBirthpet() {
        return birthpet;
    }

    public String getHeight() {
        return height;
    }

    public String getNick() {
        return nick;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getAge() {
        return age;
    }

    public String getLive_location() {
        return live_location;
    }

    public int getGid() {
        return gid;
    }


    @Override
    public int hashCode() {
        // Boxing through Long gives the standard long hash, the int of uid XOR (uid >>> 32); for
        // uid 5 that is 5. Equal uids give equal hashes, which keeps this in line with equals.
        return new Long(this.uid).hashCode();
    }

    @Override
    public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false. Example: two beans with
            // uid 7 but different nicks are equal.
            if (o instanceof NewsMainFFriendsBean && ((NewsMainFFriendsBean) o).uid == this.uid)
                return true;
        return false;
    }

    @Override
    public String toString() {
        // marriage is printed in quotes though it is an int, so a value of 2 appears as '2'.
        return "NewsMainFFriendsBean{" +
                "uid=" + uid +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", weight='" + weight + '\'' +
                ", truename='" + truename + '\'' +
                ", star=" + star +
                ", live_sublocation='" + live_sublocation + '\'' +
                ", marriage='" + marriage + '\'' +
                ", f_nums=" + f_nums +
                ", birthpet=" + birthpet +
                ", height='" + height + '\'' +
                ", nick='" + nick + '\'' +
                ", update_time='" + update_time + '\'' +
                ", age=" + age +
                ", live_location='" + live_location + '\'' +
                ", gid=" + gid +
                '}';
    }
}
