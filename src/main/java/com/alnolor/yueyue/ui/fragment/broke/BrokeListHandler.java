/*
 * Merges a page of posts into BrokeListFragment's list on the handler's thread. Codes 277, 300 and
 * 308 share one path: a network page, or a null obj when a forwarder reports an error, is
 * appended. Lists of type "new" then add stored posts from queryBrokeNewsAfter and re-sort.
 * Finally the adapter is refreshed, the pull-to-refresh is completed, the footer is set and the
 * loading dialog is dismissed.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.sort.BrokeNewsComparator;

import java.util.ArrayList;
import java.util.Collections;

class BrokeListHandler extends Handler {
    final BrokeListFragment fragment;
    BrokeListHandler(BrokeListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 277:
            case 300:
            case 308:

                // 请求失败时留着已显示的（缓存的）爆料
                if (fragment.page == 1 && msg.obj != null) {
                    fragment.brokeNews.clear();
                }

                boolean hasNoMore = false;

                if (msg.obj != null) {

                    // Unchecked cast: obj must be an ArrayList<BrokeNewsBean>.
                    ArrayList<BrokeNewsBean> broke = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (broke.size() > 0) {

                        // 10位的rtime_stamp补齐为13位
                        for (int i = 0; i < broke.size(); i++) {
                            BrokeNewsBean item = broke.get(i);
                            // Only 10-character stamps get three zeros appended, seconds to
                            // milliseconds, so "1234567890" becomes "1234567890000"; empty or
                            // other-length stamps are left as they are.
                            if (!StringUtils2.isEmpty(item.getSend_info().getRtime_stamp())
                                    && item.getSend_info().getRtime_stamp().length() == 10) {

                                item.getSend_info().setRtime_stamp(item.getSend_info().getRtime_stamp() + "000");

                                broke.set(i, item);
                            }
                        }

                        fragment.brokeNews.addAll(broke);
                        // page advances only after a non-empty page; an empty or null result
                        // leaves it unchanged and sets hasNoMore instead.
                        fragment.page++;
                    } else {
                        hasNoMore = true;
                    }
                } else {
                    hasNoMore = true;
                }


                // 从本地数据库拉取爆料新鲜事数据
                if (fragment.typeId.equals("new")) {

                    // The last item's rtime_stamp is the query bound; with an empty list the bound
                    // is "0".
                    String lastRotationId = "0";
                    if (fragment.brokeNews.size() > 0) {
                        lastRotationId = fragment.brokeNews.get(fragment.brokeNews.size() - 1).getSend_info().getRtime_stamp();
                    }

                    ArrayList<BrokeNewsBean> allNewItems = DatabaseHolder.getDatabase().queryBrokeNewsAfter(lastRotationId);
                    if (allNewItems.size() > 0) {
                        for (int i = 0; i < allNewItems.size(); i++) {

                            BrokeNewsBean item = allNewItems.get(i);

                            // 不要重复的数据
                            if (!fragment.isDuplicate(item)) {
                                fragment.brokeNews.add(item);
                            }
                        }

                        // 准备排序
                        Collections.sort(fragment.brokeNews, new BrokeNewsComparator());
                    }
                }


                fragment.adapter.setNews(fragment.brokeNews);
                fragment.adapter.notifyDataSetChanged();

                fragment.listView.onRefreshComplete();

                // updateFooter gets 3 when the response was null or empty, and 1 otherwise; the
                // load-more listeners only fetch while footerState is 1.
                if (hasNoMore) {
                    fragment.updateFooter(3);
                } else {
                    fragment.updateFooter(1);
                }

                DialogUtils.dismissLoading(fragment.context);

                break;
        }
    }
}
