/*
 * Orders photos by numeric pid, highest first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Comparator;

/**
 * 照片排序算法
 */
public class PhotoPidComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return comparePid((PhotoInfoBean) arg0, (PhotoInfoBean) arg1);
    }

    /**
     * Each pid is parsed with StringUtils2.toInt, so "10" ranks above "9", which plain string
     * order would reverse.
     */
    public int comparePid(PhotoInfoBean arg0, PhotoInfoBean arg1) {
        if (StringUtils2.toInt(arg0.pid) > StringUtils2.toInt(arg1.pid)) {
            return -1;

        } else if (StringUtils2.toInt(arg0.pid) < StringUtils2.toInt(arg1.pid)) {
            return 1;

        } else {
            return 0;
        }

    }

}
