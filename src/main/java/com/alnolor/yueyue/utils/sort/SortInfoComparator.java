/*
 * Orders index entries by sort letter: ordinary letters first, then "#", then "@", by the same
 * rules as the friend comparator but applied to the sortLetter field.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.SortInfoBean;

import java.util.Comparator;

/**
 * 字母索引比较器
 */
public class SortInfoComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareSortInfo((SortInfoBean) arg0, (SortInfoBean) arg1);
    }

    /**
     * Example: "Z" against "#" returns -1 and "#" against "@" returns -1; "C" against "A" falls to
     * compareTo and is positive, and two "#" entries compare equal through compareTo.
     */
    public int compareSortInfo(SortInfoBean arg0, SortInfoBean arg1) {
        int compareResult;

        if ((arg0.sortLetter.equals("#") || arg0.sortLetter.equals("@")) && (!arg1.sortLetter.equals("#") && !arg1.sortLetter.equals("@"))) {
            compareResult = 1;

        } else if ((!arg0.sortLetter.equals("#") && !arg0.sortLetter.equals("@")) && (arg1.sortLetter.equals("#") || arg1.sortLetter.equals("@"))) {
            compareResult = -1;

        } else if ((arg0.sortLetter.equals("#") && arg1.sortLetter.equals("@"))) {
            compareResult = -1;

        } else if ((arg0.sortLetter.equals("@") && arg1.sortLetter.equals("#"))) {
            compareResult = 1;

        } else {
            compareResult = arg0.sortLetter.compareTo(arg1.sortLetter);
        }


        return compareResult;
    }

}
