package com.alnolor.yueyue.testing;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 宿主：LocalActivityManager 启动子界面时查询的 SDK 沙箱判断（Robolectric 未实现其包管理调用），
 * 应用的界面都不是沙箱界面
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
