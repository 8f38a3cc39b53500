package com.alnolor.yueyue.utils;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.share.ShareContent;

/**
 * 各处分享的内容
 */
public class ShareUtils {

    /**
     * 分享页面所在的网站
     */
    public static final String SHARE_HOST = "http://m.sample-app.example";

    /**
     * 邀请好友加入约约，text 放在邀请语之前（如 @昵称）
     */
    public static ShareContent buildShareContent(String text) {
        ShareContent content = new ShareContent();
        content.title = "约约";
        content.text = text + " 我在约约等你，快来加我为好友吧！";
        content.url = profileUrl();
        return content;
    }

    /**
     * 分享爆料
     */
    public static ShareContent createBrokeShareContent(String broId, String nick, String text, String imageUrl) {
        ShareContent content = new ShareContent();
        content.title = nick + "的爆料";
        content.text = text;
        content.imageUrl = imageUrl;
        content.url = SHARE_HOST + ActionConstants.BROKE_NEWS_URL + "?bro_id=" + broId;
        return content;
    }

    /**
     * 求脱单：分享自己的名片
     */
    public static ShareContent createQiutuodanContent() {
        ShareContent content = new ShareContent();
        content.title = "求脱单";
        content.text = SessionCache.currentUser.nick + "在约约求脱单，快来认识一下吧！";
        content.imageUrl = SessionCache.currentUser.avatarUrl;
        content.url = profileUrl();
        return content;
    }

    /**
     * 邀请好友帮我认证
     */
    public static ShareContent createInviteContent() {
        ShareContent content = new ShareContent();
        content.title = "邀请好友帮我认证";
        content.text = SessionCache.currentUser.nick + "邀请你在约约为他认证，快来看看吧！";
        content.imageUrl = SessionCache.currentUser.avatarUrl;
        content.url = profileUrl();
        return content;
    }

    /**
     * 当前用户的名片页
     */
    private static String profileUrl() {
        return SHARE_HOST + ActionConstants.PROFILE_CARD_URL + "?uid=" + SessionCache.currentUser.uid;
    }
}
