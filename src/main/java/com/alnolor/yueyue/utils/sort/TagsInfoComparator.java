/*
 * Orders tags by click count, most clicked first, then by update time, most recent first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.TagsInfoBean;

import java.util.Comparator;

/**
 * 标签排序算法
 */
public class TagsInfoComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareTags((TagsInfoBean) arg0, (TagsInfoBean) arg1);
    }

    /**
     * Click counts 3 and 3 with update times 9 and 4 return -1, so the tag updated at 9 comes
     * first; counts 5 and 3 return -1 whatever the update times.
     */
    public int compareTags(TagsInfoBean arg0, TagsInfoBean arg1) {
        int compareResult;

        if (arg0.clickNum > arg1.clickNum) {
            compareResult = -1;

        } else if (arg0.clickNum < arg1.clickNum) {
            compareResult = 1;

        } else if (arg0.clickNum == arg1.clickNum) {
            if (arg0.updateTime > arg1.updateTime) {
                compareResult = -1;

            } else if (arg0.updateTime < arg1.updateTime) {
                compareResult = 1;

            } else {
                compareResult = 0;
            }

        } else {
            compareResult = 0;
        }

        return compareResult;
    }

}
