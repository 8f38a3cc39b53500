package com.alnolor.yueyue.data.beans.detail;

/**
 * 点赞、转发、推荐的用户
 */
public class LikeUserBean extends BaseBean {

    /**
     * 头像地址
     */
    public String avatar = "";
}
