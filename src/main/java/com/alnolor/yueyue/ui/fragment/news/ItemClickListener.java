package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.news.NewsDetailActivity;

/* package */class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理header position
        int index = position - owner.listView.getHeaderViewsCount();
        if (index < 0 || index >= owner.newsList.size()) {
            return;
        }
        NewsInfoBean news = owner.newsList.get(index);
        if (news.news_type != 1) {
            //进入动态详情
            Intent intent = new Intent(owner.context, NewsDetailActivity.class);
            intent.putExtra("feedId", news.feedId);
            owner.startActivity(intent);
        }
    }

    NewsMainFragment owner;

    ItemClickListener(NewsMainFragment fragment) {
        owner = fragment;
    }
}
