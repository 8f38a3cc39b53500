/*
 * Sorts nearby users by distance, nearest first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;

import java.util.Comparator;

/**
 * 附近用户距离排序算法
 */
public class NearbyUserComparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDistance((NearbyUserInfoBean) obj1, (NearbyUserInfoBean) obj2);
	}

	/**
	 * Returns -1 when arg0 is closer, so 1 against 3 places the first user ahead; equal distances
	 * return 0.
	 */
	public int compareDistance(NearbyUserInfoBean arg0, NearbyUserInfoBean arg1) {
		if (arg0.distance < arg1.distance) {
			return -1;
		} else if (arg0.distance > arg1.distance) {
			return 1;
		} else {
			return 0;
		}

	}

}
