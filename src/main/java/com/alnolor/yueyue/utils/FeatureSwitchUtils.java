package com.alnolor.yueyue.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 功能开关与已安装应用的信息
 */
public class FeatureSwitchUtils {

    /**
     * 标记用户功能是否开启（设置项 feature_mark，默认关闭）
     */
    public static boolean isFeatureEnabled(Context context) {
        return context.getSharedPreferences("settings", 0).getBoolean("feature_mark", false);
    }

    /**
     * 已安装应用的图标，未安装时为 null
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
