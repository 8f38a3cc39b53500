package com.alnolor.j_libs;

/**
 * 应用常量：渠道号
 */
public class Constants {

    /**
     * 渠道号
     */
    public int channel = 1;
}
