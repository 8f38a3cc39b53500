/*
 * Carries what a share needs: the shared user's id and marriage value, text, an image path, a URL,
 * and a share type that starts at -1.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

public class shareFriendsInfoBean implements Serializable {
    /**
     * 分享类型QZone:4
     微信好友:1
     微信朋友圈:2
     微信收藏:8
     新浪微博:16
     */
    private static final long serialVersionUID = -1139904586835250779L;
    public long share_uid;//分享用户时候：指分享人的id
    public String content = "";
    public String imagePath = "";
    public int shareType = -1; // -1 为无分享功能
    public int share_user_marriage;//  分享用户时候：指分享人的marriage值
    public String url = "";//分享的URL
}
