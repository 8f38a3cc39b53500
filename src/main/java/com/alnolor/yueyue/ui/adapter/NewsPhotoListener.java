/*
 * Click handler for a single news photo: it opens ProfilePhotoViewActivity with the item's
 * contentPhoto and viewType 1. Unlike NewsPhotoItemListener, it passes no "index" extra.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;

class NewsPhotoListener implements View.OnClickListener {

	final NewsAdapter adapter;
	final NewsInfoBean news;
	NewsPhotoListener(NewsAdapter adapter, NewsInfoBean news) {
		this.adapter = adapter;
		this.news = news;
	}



	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, ProfilePhotoViewActivity.class);
		i.putExtra("photoInfo", news.contentPhoto);
		i.putExtra("viewType", 1);
		adapter.context.startActivity(i);
	}
}
