/*
 * Connects the apply dialog's eight view fields to views in its layout, and clears them again.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it
 * on the target. unbind sets the same fields back to null. The fields are package-private in
 * DateApplyDialog, so this class, which is in the same package, can write them directly.
 */
package com.alnolor.yueyue.ui.dialog.date;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.views.SelectCoinsView;

public class DateApplyDialog$$ViewBinder<T extends DateApplyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with an error
   * that names the field in the quoted description. castView takes its return type from the field
   * being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_date_apply_paytitle, "field 'dialogDateApplyPaytitle'");
    target.dialogDateApplyPaytitle = finder.castView(view, R.id.dialog_date_apply_paytitle, "field 'dialogDateApplyPaytitle'");
    view = finder.findRequiredView(source, R.id.dialog_date_apply_paynum, "field 'dialogDateApplyPaynum'");
    target.dialogDateApplyPaynum = finder.castView(view, R.id.dialog_date_apply_paynum, "field 'dialogDateApplyPaynum'");
    view = finder.findRequiredView(source, R.id.dialog_date_apply_submit, "field 'dialogDateApplySubmit'");
    target.dialogDateApplySubmit = finder.castView(view, R.id.dialog_date_apply_submit, "field 'dialogDateApplySubmit'");
    view = finder.findRequiredView(source, R.id.step_two_icon, "field 'stepTwoIcon'");
    target.stepTwoIcon = finder.castView(view, R.id.step_two_icon, "field 'stepTwoIcon'");
    view = finder.findRequiredView(source, R.id.step_two_title, "field 'stepTwoTitle'");
    target.stepTwoTitle = finder.castView(view, R.id.step_two_title, "field 'stepTwoTitle'");
    view = finder.findRequiredView(source, R.id.step_two_distance, "field 'stepTwoDistance'");
    target.stepTwoDistance = finder.castView(view, R.id.step_two_distance, "field 'stepTwoDistance'");
    view = finder.findRequiredView(source, R.id.step_two_addr, "field 'stepTwoAddr'");
    target.stepTwoAddr = finder.castView(view, R.id.step_two_addr, "field 'stepTwoAddr'");
    view = finder.findRequiredView(source, R.id.dialog_date_apply_cancel, "field 'dialogDateApplyCancel'");
    target.dialogDateApplyCancel = finder.castView(view, R.id.dialog_date_apply_cancel, "field 'dialogDateApplyCancel'");
  }

  /**
   * Reached through ButterKnife.unbind in the dialog's onDestroyView. Afterwards each bound field
   * is null, which is why showCount checks the coin selector before using it.
   */
  @Override public void unbind(T target) {
    target.dialogDateApplyPaytitle = null;
    target.dialogDateApplyPaynum = null;
    target.dialogDateApplySubmit = null;
    target.stepTwoIcon = null;
    target.stepTwoTitle = null;
    target.stepTwoDistance = null;
    target.stepTwoAddr = null;
    target.dialogDateApplyCancel = null;
  }
}
