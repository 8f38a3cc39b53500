/*
 * Fills one page of the apply list. When run, it appends ten fixed DateApplyUserInfoBean items to
 * the fragment's dataList, refreshes the adapter, resets the loading state and advances the page
 * counter.
 */
package com.alnolor.yueyue.ui.fragment.date;

import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;

class ApplyLoadTask implements Runnable {
    final DateApplyListFragment fragment;

    ApplyLoadTask(DateApplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 0; i < 10; i++) {
            DateApplyUserInfoBean itemInfo = new DateApplyUserInfoBean();
            itemInfo.avatars = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%B0%8F%E6%B8%85%E6%96%B0614.jpg";
            itemInfo.sex = 1;
            itemInfo.nick = "太白金星" + i;
            itemInfo.appointment_time = "1469771846";
            // Across the ten items, goldnum runs from 600 to 609.
            itemInfo.goldnum = 600 + i;
            fragment.dataList.add(itemInfo);
        }

        fragment.adapter.notifyDataSetChanged();
        // 加载完成
        fragment.onLoadComplete();

        // 更新加载页码
        fragment.page++;
    }
}
