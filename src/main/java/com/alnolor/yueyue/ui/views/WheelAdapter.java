package com.alnolor.yueyue.ui.views;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {

    /**
     * 条目数
     */
    int getItemsCount();

    /**
     * 第 index 项的文字
     */
    String getItem(int index);

    /**
     * 最长文字的长度，-1 为不限
     */
    int getMaximumLength();
}
