package com.alnolor.j_libs.cache;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储状态
 */
public class StorageUtil {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储可用空间（MB）
     */
    public static double getAvailableMegabytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / 1024d / 1024d;
    }
}
