package com.alnolor.yueyue.utils;

/**
 * 按文件大小选择图片的缩小倍数
 */
public class SampleSizeUtils {

    public static int computeSampleSize(long length) {
        if (length > 4 * 1024 * 1024) {
            return 4;
        } else if (length > 1024 * 1024) {
            return 2;
        }
        return 1;
    }
}
