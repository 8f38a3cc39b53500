/*
 * Runnable that measures the news body and decides whether it needs an expand button: over three
 * lines it clamps to three and shows "全文", otherwise it hides the button. It stores the line
 * count, a closed state and a measured flag on the bean, then writes the bean back into the
 * adapter's list.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;

class NewsLineCountTask implements Runnable {

	final NewsAdapter adapter;
	final NewsAdapter.NewsViewHolder holder;
	final NewsInfoBean news;
	final int position;
	NewsLineCountTask(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder, NewsInfoBean news, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.news = news;
		this.position = position;
	}

	@Override
	public void run() {

		// getLineCount returns 0 before the TextView is laid out, so this must run after layout.
		int lineCount = holder.contentText.getLineCount();
		if (lineCount > 3) {
			holder.expandButton.setVisibility(View.VISIBLE);
			holder.expandButton.setText("全文");
			holder.contentText.setMaxLines(3);
		} else {
			holder.expandButton.setVisibility(View.GONE);
			// For example, 2 lines sets max lines to 2 with no button.
			holder.contentText.setMaxLines(lineCount);
		}
		news.contentIsGetLineCount = true;
		news.contentIsOpenStatus = 0;
		news.contentLineCount = lineCount;
		adapter.newsList.set(position, news);
	}
}
