/*
 * Binds the five views of an ApplyRefundActivity found in the source, casting each into its field.
 * Both reason radio buttons send every check change to refundReason with the button and its new
 * state. The submit button sends debounced clicks to onClick, and unbind nulls each field.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class ApplyRefundActivity$$ViewBinder<T extends com.alnolor.yueyue.ui.activity.date.ApplyRefundActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.apply_refund_reason_no_date,
				"field 'mApplyRefundReasonNoDate' and method 'refundReason'");
		target.mApplyRefundReasonNoDate = finder.castView(view, R.id.apply_refund_reason_no_date,
				"field 'mApplyRefundReasonNoDate'");
		((CompoundButton) view).setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
							CompoundButton p0, boolean p1) {
						
		target.refundReason(p0, p1);
					}
				});
		// Wired exactly like the button above, so both buttons share one handler that tells them
		// apart by id.
		view = finder.findRequiredView(source, R.id.apply_refund_reason_other,
				"field 'mApplyRefundReasonOther' and method 'refundReason'");
		target.mApplyRefundReasonOther = finder.castView(view, R.id.apply_refund_reason_other,
				"field 'mApplyRefundReasonOther'");
		((CompoundButton) view).setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
							CompoundButton p0, boolean p1) {
						
		target.refundReason(p0, p1);
					}
				});
		// The description field and the photo grid get no listener; they are only stored for the
		// activity to read.
		view = finder.findRequiredView(source, R.id.apply_refund_reason_introduce, "field 'mApplyRefundReasonIntroduce'");
		target.mApplyRefundReasonIntroduce = finder.castView(view, R.id.apply_refund_reason_introduce,
				"field 'mApplyRefundReasonIntroduce'");
		view = finder.findRequiredView(source, R.id.apply_refund_reason_photo, "field 'mApplyRefundReasonPhoto'");
		target.mApplyRefundReasonPhoto = finder.castView(view, R.id.apply_refund_reason_photo,
				"field 'mApplyRefundReasonPhoto'");
		view = finder.findRequiredView(source, R.id.apply_refund_reason_ok, "field 'mApplyRefundReasonOk' and method " +
				"'onClick'");
		target.mApplyRefundReasonOk = finder.castView(view, R.id.apply_refund_reason_ok, "field 'mApplyRefundReasonOk'");
		// Debouncing collapses taps on submit that arrive in quick succession into one onClick
		// call.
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
		target.mApplyRefundReasonNoDate = null;
		target.mApplyRefundReasonOther = null;
		target.mApplyRefundReasonIntroduce = null;
		target.mApplyRefundReasonPhoto = null;
		target.mApplyRefundReasonOk = null;
	}
}
