/*
 * Wires DateFilterDialog's view fields to the widgets of its inflated layout, and clears them
 * again. bind looks up each of fifteen view ids in the source view through the ButterKnife Finder,
 * casts each match to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. DateFilterDialog's constructor reaches bind through ButterKnife.bind, and
 * it needs every field set before it attaches click listeners.
 */
package com.alnolor.yueyue.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

/**
 * The type parameter lets one binder fill a DateFilterDialog or any subclass, since it only
 * touches fields declared on DateFilterDialog.
 */
public class DateFilterDialog$$ViewBinder<T extends DateFilterDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated content view, and the Finder decides how ids are looked up in it. The
   * lookup order does not matter, but each one must succeed: a missing id stops binding with an
   * exception naming the field from the quoted description, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id. castView then
    // turns the plain View into the field's type (TextView here) and fails if the layout widget is
    // of another class.
    view = finder.findRequiredView(source, R.id.dialogDateFilterCityBtn, "field 'dialogDateFilterCityBtn'");
    target.dialogDateFilterCityBtn = finder.castView(view, R.id.dialogDateFilterCityBtn, "field 'dialogDateFilterCityBtn'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterCityInfo, "field 'dialogDateFilterCityInfo'");
    target.dialogDateFilterCityInfo = finder.castView(view, R.id.dialogDateFilterCityInfo, "field 'dialogDateFilterCityInfo'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterSexAll, "field 'dialogDateFilterSexAll'");
    target.dialogDateFilterSexAll = finder.castView(view, R.id.dialogDateFilterSexAll, "field 'dialogDateFilterSexAll'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterSexMale, "field 'dialogDateFilterSexMale'");
    target.dialogDateFilterSexMale = finder.castView(view, R.id.dialogDateFilterSexMale, "field 'dialogDateFilterSexMale'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterSexFamale, "field 'dialogDateFilterSexFamale'");
    target.dialogDateFilterSexFamale = finder.castView(view, R.id.dialogDateFilterSexFamale, "field 'dialogDateFilterSexFamale'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterTimeAll, "field 'dialogDateFilterTimeAll'");
    target.dialogDateFilterTimeAll = finder.castView(view, R.id.dialogDateFilterTimeAll, "field 'dialogDateFilterTimeAll'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterTimeToday, "field 'dialogDateFilterTimeToday'");
    target.dialogDateFilterTimeToday = finder.castView(view, R.id.dialogDateFilterTimeToday, "field 'dialogDateFilterTimeToday'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterTimeTommorow, "field 'dialogDateFilterTimeTommorow'");
    target.dialogDateFilterTimeTommorow = finder.castView(view, R.id.dialogDateFilterTimeTommorow, "field 'dialogDateFilterTimeTommorow'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterTimeWeek, "field 'dialogDateFilterTimeWeek'");
    target.dialogDateFilterTimeWeek = finder.castView(view, R.id.dialogDateFilterTimeWeek, "field 'dialogDateFilterTimeWeek'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterApplyAll, "field 'dialogDateFilterApplyAll'");
    target.dialogDateFilterApplyAll = finder.castView(view, R.id.dialogDateFilterApplyAll, "field 'dialogDateFilterApplyAll'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterApplyFree, "field 'dialogDateFilterApplyFree'");
    target.dialogDateFilterApplyFree = finder.castView(view, R.id.dialogDateFilterApplyFree, "field 'dialogDateFilterApplyFree'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterApplyPay, "field 'dialogDateFilterApplyPay'");
    target.dialogDateFilterApplyPay = finder.castView(view, R.id.dialogDateFilterApplyPay, "field 'dialogDateFilterApplyPay'");
    // Reset and Ok are declared as Button, so these two ids must be Button widgets in
    // dialog_date_filter.
    view = finder.findRequiredView(source, R.id.dialogDateFilterReset, "field 'dialogDateFilterReset'");
    target.dialogDateFilterReset = finder.castView(view, R.id.dialogDateFilterReset, "field 'dialogDateFilterReset'");
    view = finder.findRequiredView(source, R.id.dialogDateFilterOk, "field 'dialogDateFilterOk'");
    target.dialogDateFilterOk = finder.castView(view, R.id.dialogDateFilterOk, "field 'dialogDateFilterOk'");
    // The top box is a FrameLayout field, which the dialog uses as a tap target that closes the
    // popup.
    view = finder.findRequiredView(source, R.id.dateFilterTopbox, "field 'dateFilterTopbox'");
    target.dateFilterTopbox = finder.castView(view, R.id.dateFilterTopbox, "field 'dateFilterTopbox'");
  }

  /**
   * Drops every reference the target holds to the layout's views. After this the fields are null
   * until bind runs again, so any handler that reads them gets null.
   */
  @Override public void unbind(T target) {
    target.dialogDateFilterCityBtn = null;
    target.dialogDateFilterCityInfo = null;
    target.dialogDateFilterSexAll = null;
    target.dialogDateFilterSexMale = null;
    target.dialogDateFilterSexFamale = null;
    target.dialogDateFilterTimeAll = null;
    target.dialogDateFilterTimeToday = null;
    target.dialogDateFilterTimeTommorow = null;
    target.dialogDateFilterTimeWeek = null;
    target.dialogDateFilterApplyAll = null;
    target.dialogDateFilterApplyFree = null;
    target.dialogDateFilterApplyPay = null;
    target.dialogDateFilterReset = null;
    target.dialogDateFilterOk = null;
    target.dateFilterTopbox = null;
  }
}
