package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/* package */class LoadMoreListener implements MyLoadListView.OnLoaderListener {
    @Override
    public void onLoad() {
        //加载下一页
        owner.reload();
    }

    NewsMainFragment owner;

    LoadMoreListener(NewsMainFragment fragment) {
        owner = fragment;
    }
}
