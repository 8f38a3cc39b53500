/*
 * Orders comments by time, newest first, parsing each time with StringUtils2.toLong.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Comparator;

/**
 * 评论排序算法
 */
public class CommentComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareComments((CommentInfoBean) arg0, (CommentInfoBean) arg1);
	}

	/**
	 * Example: times 50 and 80 return 1, so 80 comes before 50; equal parsed times return 0.
	 */
	public int compareComments(CommentInfoBean arg0, CommentInfoBean arg1) {
		if (StringUtils2.toLong(arg0.time) < StringUtils2.toLong(arg1.time)) {
			return 1;
		} else if (StringUtils2.toLong(arg0.time) > StringUtils2.toLong(arg1.time)) {
			return -1;
		} else {
			return 0;
		}
	}
}
