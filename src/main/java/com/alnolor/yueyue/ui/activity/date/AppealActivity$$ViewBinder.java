/*
 * Looks up the three views of an AppealActivity by resource id in the given source and casts each
 * into its field. Debounced clicks on the submit button go to the activity's onClick. unbind nulls
 * the fields again.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AppealActivity$$ViewBinder<T extends com.alnolor.yueyue.ui.activity.date.AppealActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If this id is missing from the source, findRequiredView raises an error naming the
		// quoted field, and binding stops here.
		view = finder.findRequiredView(source, R.id.appeal_description, "field 'mAppealDescription'");
		target.mAppealDescription = finder.castView(view, R.id.appeal_description, "field 'mAppealDescription'");
		view = finder.findRequiredView(source, R.id.appeal_photo, "field 'mAppealPhoto'");
		target.mAppealPhoto = finder.castView(view, R.id.appeal_photo, "field 'mAppealPhoto'");
		view = finder.findRequiredView(source, R.id.appeal_ok, "field 'mAppealOk' and method 'onClick'");
		target.mAppealOk = finder.castView(view, R.id.appeal_ok, "field 'mAppealOk'");
		// The listener goes on the same view stored in mAppealOk, and taps in quick succession
		// collapse into one onClick call.
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0) {
						
		target.onClick();
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.mAppealDescription = null;
		target.mAppealPhoto = null;
		target.mAppealOk = null;
	}
}
