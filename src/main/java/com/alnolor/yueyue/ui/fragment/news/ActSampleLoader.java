/*
 * Appends three fixed sample entries to the owner's activity list, then refreshes the adapter,
 * ends the pull-to-refresh state, closes the loading dialog and advances the page counter. As a
 * Runnable it does this whenever the owner runs or posts it, and each run appends the same three
 * entries again.
 */
package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.yueyue.data.beans.ActInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

/* package */class ActSampleLoader implements Runnable {
    @Override
    public void run() {
        ActInfoBean actInfoBean1 = new ActInfoBean();
        actInfoBean1.actImgUrl = "http://imgnews.gmw.cn/attachement/jpg/site2/20160421/f04da22dd1f9188301d949.jpg";
        actInfoBean1.actLinkUrl = "http://www.partner1.example";
        actInfoBean1.actTitle = "三亚之旅";
        owner.actList.add(actInfoBean1);
        ActInfoBean actInfoBean2 = new ActInfoBean();
        actInfoBean2.actImgUrl = "http://imgnews.gmw.cn/attachement/jpg/site2/20160421/f04da22dd1f9188301d94a.jpg";
        actInfoBean2.actLinkUrl = "http://www.partner2.example";
        actInfoBean2.actTitle = "北京之旅";
        owner.actList.add(actInfoBean2);
        ActInfoBean actInfoBean3 = new ActInfoBean();
        actInfoBean3.actImgUrl = "http://imgnews.gmw.cn/attachement/jpg/site2/20160421/f04da22dd1f9188301d94b.jpg";
        actInfoBean3.actLinkUrl = "http://www.partner3.example";
        actInfoBean3.actTitle = "马岱之旅";
        owner.actList.add(actInfoBean3);
        // The adapter is notified only after all three entries are added, so the list redraws
        // once.
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
        DialogUtils.dismissLoading(owner.getContext());
        // page grows by one per run, e.g. from 1 to 2, even though the entries never change.
        owner.page++;
    }

    ActMainFragment owner;

    ActSampleLoader(ActMainFragment fragment) {
        owner = fragment;
    }
}
