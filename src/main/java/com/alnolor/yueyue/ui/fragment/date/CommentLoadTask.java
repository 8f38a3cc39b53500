/*
 * Fills one page of the comment list. When run, it appends ten fixed DateCommentInfoBean items to
 * dataList, refreshes the adapter, resets the loading state through onLoadComplete and increments
 * page.
 */
package com.alnolor.yueyue.ui.fragment.date;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;

class CommentLoadTask implements Runnable {
    final DateCommentListFragment fragment;

    CommentLoadTask(DateCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 0; i < 10; i++) {
            DateCommentInfoBean itemInfo = new DateCommentInfoBean();
            itemInfo.avartar = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%B0%8F%E6%B8%85%E6%96%B0614.jpg";
            itemInfo.sex = 1;
            itemInfo.nick = "太白金星" + i;
            itemInfo.time_stamp = 1468482094L;
            // Each nick and content ends with the loop index, 0 to 9, so the ten items differ.
            itemInfo.content = "我也想去，带上我吧！" + i;
            fragment.dataList.add(itemInfo);
        }

        fragment.adapter.notifyDataSetChanged();
        // 加载完成
        fragment.onLoadComplete();

        // 更新加载页码
        fragment.page++;
    }
}
