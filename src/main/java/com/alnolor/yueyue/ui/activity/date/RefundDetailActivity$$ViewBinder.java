/*
 * Wires RefundDetailActivity's six view fields to the views in a given source by resource id, and
 * attaches listeners to the photo grid and the two action buttons. Each lookup is required, so a
 * layout lacking any of these ids stops binding. unbind clears the same six fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the quoted description is only used in that
    // error message.
    view = finder.findRequiredView(source, R.id.refund_detail_user, "field 'mRefundDetailUser'");
    target.mRefundDetailUser = finder.castView(view, R.id.refund_detail_user, "field 'mRefundDetailUser'");
    view = finder.findRequiredView(source, R.id.refund_detail_reason, "field 'mRefundDetailReason'");
    target.mRefundDetailReason = finder.castView(view, R.id.refund_detail_reason, "field 'mRefundDetailReason'");
    view = finder.findRequiredView(source, R.id.refund_detail_desc, "field 'mRefundDetailDesc'");
    target.mRefundDetailDesc = finder.castView(view, R.id.refund_detail_desc, "field 'mRefundDetailDesc'");
    // The photo grid is both a field and an item-click source, so the view is later cast to
    // AdapterView to take an item listener, not a plain click listener.
    view = finder.findRequiredView(source, R.id.refund_detail_photo, "field 'mRefundDetailPhoto' and method 'showLargePhotoActivity'");
    target.mRefundDetailPhoto = finder.castView(view, R.id.refund_detail_photo, "field 'mRefundDetailPhoto'");
    ((AdapterView<?>) view).setOnItemClickListener(new RefundPhotoItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.refund_detail_ok, "field 'mRefundDetailOk' and method 'onClick'");
    target.mRefundDetailOk = finder.castView(view, R.id.refund_detail_ok, "field 'mRefundDetailOk'");
    // Each listener is built from this binder and the target, so it holds a reference to the
    // activity for as long as the view keeps it.
    view.setOnClickListener(new RefundDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.refund_detail_appeal, "field 'mRefundDetailAppeal' and method 'onClick'");
    target.mRefundDetailAppeal = finder.castView(view, R.id.refund_detail_appeal, "field 'mRefundDetailAppeal'");
    view.setOnClickListener(new RefundDetailAltClickListener(this, target));
  }

  /**
   * Only the fields are nulled; listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mRefundDetailUser = null;
    target.mRefundDetailReason = null;
    target.mRefundDetailDesc = null;
    target.mRefundDetailPhoto = null;
    target.mRefundDetailOk = null;
    target.mRefundDetailAppeal = null;
  }
}
