/*
 * Click listener that opens NewsDetailActivity for one post, passing its feedId in the "feedId"
 * extra, without checking the session user or news_type.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.news.NewsDetailActivity;

/**
 *
 * Description:跳转到详情页
 */
class NewsDetailClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;

    NewsDetailClickListener(NewsAdapter adapter,NewsInfoBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
        // feedId is read from the bean captured at construction, not from the row's current data.
        intent.putExtra("feedId",this.bean.feedId);
        this.adapter.context.startActivity(intent);
    }
}
