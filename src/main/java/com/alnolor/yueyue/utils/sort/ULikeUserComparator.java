/*
 * Sorts followed users by follow time, most recent first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;

import java.util.Comparator;

/**
 * 关注时间排序
 */
public class ULikeUserComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareLoveTime((ULikeUserinfoBean) arg0, (ULikeUserinfoBean) arg1);
	}

	/**
	 * Equal loveTime values leave the result at 0; 8 against 2 returns -1, putting the follow at 8
	 * first.
	 */
	public int compareLoveTime(ULikeUserinfoBean arg0, ULikeUserinfoBean arg1) {

		int compareResult = 0;
		try {
			if (arg0.loveTime != arg1.loveTime) {
				if (arg0.loveTime > arg1.loveTime) {
					compareResult = -1;

				} else if (arg0.loveTime < arg1.loveTime) {
					compareResult = 1;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return compareResult;
	}
}
