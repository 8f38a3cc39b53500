/*
 * Orders news items by date, latest first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Comparator;

/**
 * 消息排序算法
 */
public class NewsInfoComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareDate((NewsInfoBean) arg0, (NewsInfoBean) arg1);
    }

    /**
     * Each date is parsed with StringUtils2.toLong on every comparison; 20 against 10 returns -1,
     * placing 20 first.
     */
    public int compareDate(NewsInfoBean arg0, NewsInfoBean arg1) {
        if (StringUtils2.toLong(arg0.date) > StringUtils2.toLong(arg1.date)) {
            return -1;

        } else if (StringUtils2.toLong(arg0.date) < StringUtils2.toLong(arg1.date)) {
            return 1;

        } else {
            return 0;
        }

    }

}
