/*
 * Toggles a news item's body between three lines and its full measured line count when the expand
 * button is tapped. It records the open state on the bean and writes the bean back into the
 * adapter's list at the stored position.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;

class NewsExpandListener implements View.OnClickListener {

	final NewsAdapter adapter;
	final NewsAdapter.NewsViewHolder holder;
	final NewsInfoBean news;
	final int position;

	NewsExpandListener(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder, NewsInfoBean news, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.news = news;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The button's current label decides direction: "全文" expands to contentLineCount as
		// measured by NewsLineCountTask, anything else collapses to 3 lines.
		if (holder.expandButton.getText().toString().equals("全文")) {
			holder.expandButton.setText("收起");
			holder.contentText.setMaxLines(news.contentLineCount);
			news.contentIsOpenStatus = 1;
		} else {
			holder.expandButton.setText("全文");
			holder.contentText.setMaxLines(3);
			news.contentIsOpenStatus = 0;
		}
		adapter.newsList.set(position, news);
	}
}
