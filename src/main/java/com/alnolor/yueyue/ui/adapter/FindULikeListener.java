/*
 * Click handler that starts the FindULike activity from the NewsAdapter's context, with no extras.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.find.FindULike;

class FindULikeListener implements View.OnClickListener {

	final NewsAdapter adapter;

	FindULikeListener(NewsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FindULike.class);
		adapter.context.startActivity(intent);
	}
}
