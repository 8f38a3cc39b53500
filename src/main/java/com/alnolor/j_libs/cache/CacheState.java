package com.alnolor.j_libs.cache;

import android.content.Context;

import java.io.File;

/**
 * 缓存状态：缓存目录的大小
 */
public class CacheState {

    public Context context;

    /**
     * 缓存占用的字节数
     */
    public long size;

    public void load() {
        size = sizeOf(context.getCacheDir());
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += sizeOf(f);
            }
        }
        return total;
    }
}
