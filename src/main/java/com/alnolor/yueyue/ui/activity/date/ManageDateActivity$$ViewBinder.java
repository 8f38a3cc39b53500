/*
 * ButterKnife binding for ManageDateActivity. It assigns the applicant list and the
 * pull-to-refresh frame by id, and attaches a debounced click on titleRightButton that calls
 * closeDate. That button has no field of its own here, so unbind clears only the two bound fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class ManageDateActivity$$ViewBinder<T extends ManageDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_date_list, "field 'mManageDateList'");
    target.mManageDateList = finder.castView(view, R.id.manage_date_list, "field 'mManageDateList'");
    view = finder.findRequiredView(source, R.id.manage_date_ptr, "field 'mManageDatePtr'");
    target.mManageDatePtr = finder.castView(view, R.id.manage_date_ptr, "field 'mManageDatePtr'");
    // The view with id titleRightButton must be present in source, or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.titleRightButton, "method 'closeDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mManageDateList = null;
    target.mManageDatePtr = null;
  }
}
