/*
 * Applies date-list replies on the handler's thread: the response callbacks post each result here,
 * and codes 323, 324, 326 and 345 all get the same paging steps. The fragment's pageNo, dateList,
 * adapter, listView and refreshLayout are the shared state; page 1 replaces the list, later pages
 * append to it. Any other code is ignored.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

class DateMessageHandler extends Handler {
    final DateListFragment fragment;

    DateMessageHandler(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 323:
                // On page 1 the old entries are cleared first, so a refresh replaces the list even
                // when the reply carries no data, as with an error reply whose obj is null.
                if (this.fragment.pageNo == 1) {
                    this.fragment.dateList.clear();
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
                // With obj null, the list view's load state and pageNo stay as they were.
                if (message.obj != null) {
                    ArrayList dates = (ArrayList) message.obj;
                    this.fragment.dateList.addAll(dates);
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    // A reply shorter than pageSize marks the end: if pageSize were 20, a reply of
                    // 12 calls loadEnd and pageNo stays, while a reply of 20 calls loadComplete
                    // and moves pageNo from 1 to 2 for the next load. An empty reply also ends
                    // loading.
                    if (dates.size() <= 0 || dates.size() < this.fragment.pageSize) {
                        this.fragment.listView.loadEnd();
                    } else {
                        this.fragment.listView.loadComplete();
                        this.fragment.pageNo++;
                    }
                }
                // The refresh indicator and loading dialog are closed whether or not data arrived,
                // so an error reply still clears them.
                if (this.fragment.refreshLayout.isRefreshing()) {
                    this.fragment.refreshLayout.refreshComplete();
                }
                DialogUtils.dismissLoading(this.fragment.context);
                return;
            case 324:
                // Same steps as the case above.
                if (this.fragment.pageNo == 1) {
                    this.fragment.dateList.clear();
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
                if (message.obj != null) {
                    ArrayList dates = (ArrayList) message.obj;
                    this.fragment.dateList.addAll(dates);
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    if (dates.size() <= 0 || dates.size() < this.fragment.pageSize) {
                        this.fragment.listView.loadEnd();
                    } else {
                        this.fragment.listView.loadComplete();
                        this.fragment.pageNo++;
                    }
                }
                if (this.fragment.refreshLayout.isRefreshing()) {
                    this.fragment.refreshLayout.refreshComplete();
                }
                DialogUtils.dismissLoading(this.fragment.context);
                return;
            case 326:
            case 345:
                // Two more codes that share the same steps.
                if (this.fragment.pageNo == 1) {
                    this.fragment.dateList.clear();
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
                if (message.obj != null) {
                    ArrayList dates = (ArrayList) message.obj;
                    this.fragment.dateList.addAll(dates);
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    if (dates.size() <= 0 || dates.size() < this.fragment.pageSize) {
                        this.fragment.listView.loadEnd();
                    } else {
                        this.fragment.listView.loadComplete();
                        this.fragment.pageNo++;
                    }
                }
                if (this.fragment.refreshLayout.isRefreshing()) {
                    this.fragment.refreshLayout.refreshComplete();
                }
                DialogUtils.dismissLoading(this.fragment.context);
                return;
            // Unknown codes change nothing, including the loading dialog.
            default:
                return;
        }
    }
}
