package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 筛选菜单选中后，按所选类型重新加载
 */
/* package */class MenuCallback implements DialogUtils.DialogListener {
    @Override
    public void onCallBack(int type, Object object) {
        if (owner.filterType != type) {
            owner.filterType = type;
            owner.lastFeedId = 0;
            owner.showLoadingOnRoot();
            owner.requestNews(false);
        }
    }

    NewsMainFragment owner;

    MenuCallback(NewsMainFragment fragment) {
        owner = fragment;
    }
}
