/*
 * Item click handler for a news item's photo grid: it opens ProfilePhotoViewActivity with the
 * item's contentPhoto and viewType 1.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;

class NewsPhotoItemListener implements AdapterView.OnItemClickListener {

	final NewsAdapter adapter;
	final NewsInfoBean news;

	NewsPhotoItemListener(NewsAdapter adapter, NewsInfoBean news) {
		this.adapter = adapter;
		this.news = news;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent i = new Intent(adapter.context, ProfilePhotoViewActivity.class);
		i.putExtra("photoInfo", news.contentPhoto);
		// The tapped cell's adapter position travels as "index"; NewsPhotoListener sends no index
		// for its single-photo case.
		i.putExtra("index", position);
		i.putExtra("viewType", 1);
		adapter.context.startActivity(i);
	}
}
