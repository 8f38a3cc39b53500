/*
 * Orders friends by sort letter, with ordinary letters ahead of the "#" and "@" groups.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.ManageFriendsBean;

import java.util.Comparator;

/**
 * 好友排序算法
 */
public class ManageFriendsComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareSortLetter((ManageFriendsBean) arg0, (ManageFriendsBean) arg1);
	}

	/**
	 * "#" and "@" sort after every other letter, "#" ahead of "@"; all other pairs, including two
	 * identical symbols, use String.compareTo. Example: "A" against "#" gives -1, "@" against "#"
	 * gives 1, and "B" against "A" is positive.
	 */
	public int compareSortLetter(ManageFriendsBean arg0, ManageFriendsBean arg1) {
		int compareResult;

		if ((arg0.getSortLetter().equals("#") || arg0.getSortLetter().equals("@")) && (!arg1.getSortLetter().equals("#") && !arg1.getSortLetter().equals("@"))) {
			compareResult = 1;

		} else if ((!arg0.getSortLetter().equals("#") && !arg0.getSortLetter().equals("@")) && (arg1.getSortLetter().equals("#") || arg1.getSortLetter().equals("@"))) {
			compareResult = -1;

		} else if ((arg0.getSortLetter().equals("#") && arg1.getSortLetter().equals("@"))) {
			compareResult = -1;

		} else if ((arg0.getSortLetter().equals("@") && arg1.getSortLetter().equals("#"))) {
			compareResult = 1;

		} else {
			compareResult = arg0.getSortLetter().compareTo(arg1.getSortLetter());
		}

		return compareResult;
	}

}
