/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves: the platforms by
 * name, and the shares sent through them.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();

    /**
     * 发出的分享：{平台名, 分享参数}
     */
    static final ArrayList<Object[]> shared = new ArrayList<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static ArrayList<Object[]> getShared() {
        return shared;
    }
}
