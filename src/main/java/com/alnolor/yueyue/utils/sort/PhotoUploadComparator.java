/*
 * Sorts photos by upload time, most recent first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.PhotoInfoBean;

import java.util.Comparator;

/**
 * 照片上传时间排序
 */
public class PhotoUploadComparator implements Comparator {


    @Override
    public int compare(Object arg0, Object arg1) {
        return compareUploadTime((PhotoInfoBean) arg0, (PhotoInfoBean) arg1);
    }

    /**
     * Upload times 5 and 3 return -1, so the photo at 5 comes first; equal times return 0.
     */
    public int compareUploadTime(PhotoInfoBean arg0, PhotoInfoBean arg1) {
        if (arg0.uploadTime > arg1.uploadTime) {
            return -1;
        } else if (arg0.uploadTime < arg1.uploadTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
