/*
 * Debounced click listener that forwards each accepted click on a date row to the holder's
 * onClick.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateViewSelectClickListener extends DebouncingOnClickListener {

	final ManageDateAdapter$ViewHolder$$ViewBinder binder;
	final ManageDateAdapter.ViewHolder		holder;

	DateViewSelectClickListener(ManageDateAdapter$ViewHolder$$ViewBinder viewBinder, ManageDateAdapter.ViewHolder holder) {
		binder = viewBinder;
		this.holder = holder;
	}

	@Override
	public void doClick(View view) {
		// It keeps the holder's own view routing.
		holder.onClick(view);
	}
}
