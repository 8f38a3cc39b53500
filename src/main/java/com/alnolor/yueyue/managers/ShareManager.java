package com.alnolor.yueyue.managers;

import android.app.Activity;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.share.ShareContent;

/**
 * 第三方平台分享与授权
 */
public class ShareManager {

    private static ShareManager instance;

    /**
     * 调用方未给监听时使用，提示分享结果
     */
    private final PlatformActionListener shareActionListener = new ShareActionListener(this);

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private ShareManager() {
    }

    /**
     * 检查平台授权，已授权（或授权成功）时向 handler 发送 R.id.third_platform_is_valid，obj 为平台
     *
     * @param listener 授权失败或取消时的回调
     */
    public void checkPlatformValid(Handler handler, String name, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isAuthValid()) {
            handler.sendMessage(handler.obtainMessage(R.id.third_platform_is_valid, platform));
            return;
        }
        platform.setPlatformActionListener(new PlatformValidListener(handler, listener));
        platform.authorize();
    }

    /**
     * 分享到平台
     *
     * @param silent 直接分享，不打开编辑页
     */
    public void share(Activity activity, String name, ShareContent content, PlatformActionListener listener, boolean silent) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(listener != null ? listener : shareActionListener);
        platform.share(content);
    }

    /**
     * 退出登录时清除各平台的授权
     */
    public void clear(Activity activity) {
        for (String name : new String[]{SinaWeibo.NAME, QQ.NAME, Wechat.NAME, WechatMoments.NAME}) {
            ShareSDK.getPlatform(name).removeAccount(true);
        }
    }
}
