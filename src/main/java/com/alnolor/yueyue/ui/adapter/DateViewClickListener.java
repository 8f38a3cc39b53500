/*
 * Debounced click listener for date-list rows that passes accepted clicks to the holder's onClick.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 约会列表里的点击事件
 */

class DateViewClickListener extends DebouncingOnClickListener {

	final ManageDateAdapter$ViewHolder$$ViewBinder binder;
	final ManageDateAdapter.ViewHolder		holder;

	DateViewClickListener(ManageDateAdapter$ViewHolder$$ViewBinder viewBinder, ManageDateAdapter.ViewHolder holder) {
		binder = viewBinder;
		this.holder = holder;
	}

	@Override
	public void doClick(View view) {
		// The binder field is kept but not read here; all handling is in the holder.
		holder.onClick(view);
	}
}
