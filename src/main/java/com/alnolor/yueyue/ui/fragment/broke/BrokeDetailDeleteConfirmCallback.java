/*
 * Second step of deleting a whole post, created by BrokeDetailMenuCallback. An answer of "0" shows
 * a loading dialog and calls ApiRequests.deleteBroke with the post id, delivering the result to
 * the fragment's handler; other answers do nothing.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class BrokeDetailDeleteConfirmCallback implements DialogUtils.DialogCallback {
    final BrokeDetailMenuCallback owner;

    BrokeDetailDeleteConfirmCallback(BrokeDetailMenuCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCallBack(String s, String s1, String s2) {
        if (s.equals("0")) {// 确定删除

            // 显示等待框
            DialogUtils.showLoading(owner.fragment.context, "加载中...");

            ApiRequests.deleteBroke(owner.fragment.handler, owner.fragment.context,
                    owner.fragment.brokeNews.getBro_id());
        }
    }
}
