/*
 * Orders items with sticky status "5" ahead of the rest, and otherwise by send timestamp, newest
 * first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Comparator;

/**
 * 抓喵排序算法
 */
public class BrokeNewsComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareBrokeNews((BrokeNewsBean) arg0, (BrokeNewsBean) arg1);
	}

	/**
	 * The pinned checks need both statuses non-empty; if either is empty the pair falls through to
	 * timestamp order. Two pinned items compare equal, so a stable sort keeps their incoming
	 * order. Example: pinned against status "1" gives -1; two unpinned items stamped 200 and 100
	 * give -1, so 200 comes first.
	 */
	public int compareBrokeNews(BrokeNewsBean arg0, BrokeNewsBean arg1) {
		int compareResult = 0;
		/*-----sort内置置顶消息，按时间由近到远排序----*/
		if ((!StringUtils2.isEmpty(arg0.getSticky_status()) && arg0.getSticky_status().equals("5")) && (!StringUtils2.isEmpty(arg1.getSticky_status()) && arg1.getSticky_status().equals("5"))) {
			compareResult = 0;

		} else if ((!StringUtils2.isEmpty(arg0.getSticky_status()) && arg0.getSticky_status().equals("5")) && (!StringUtils2.isEmpty(arg1.getSticky_status()) && !arg1.getSticky_status().equals("5"))) {
			compareResult = -1;

		} else if ((!StringUtils2.isEmpty(arg0.getSticky_status()) && !arg0.getSticky_status().equals("5")) && (!StringUtils2.isEmpty(arg1.getSticky_status()) && arg1.getSticky_status().equals("5"))) {
			compareResult = 1;

		} else if (StringUtils2.toLong(arg0.getSend_info().getRtime_stamp()) > StringUtils2.toLong(arg1.getSend_info().getRtime_stamp())) {
			compareResult = -1;

		} else if (StringUtils2.toLong(arg0.getSend_info().getRtime_stamp()) < StringUtils2.toLong(arg1.getSend_info().getRtime_stamp())) {
			compareResult = 1;

		} else if (StringUtils2.toLong(arg0.getSend_info().getRtime_stamp()) == StringUtils2.toLong(arg1.getSend_info().getRtime_stamp())) {
			compareResult = 0;
		}
		return compareResult;
	}

}
