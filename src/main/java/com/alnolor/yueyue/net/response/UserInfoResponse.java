package com.alnolor.yueyue.net.response;

/**
 * 聊天对象的资料
 */
public class UserInfoResponse {

    public Profile profile;

    public static class Profile {
        public long uid;
        public String avatarUrl;
        public int sex;
        /**
         * 我给对方的备注名
         */
        public String remarkName;
        public String nickName;
        /**
         * 1 为已是好友
         */
        public int friendStatus;
        /**
         * 我申请加对方为好友的时间（毫秒），没有为 0
         */
        public long addFriendTime;
        public String province;
        public String city;
    }
}
