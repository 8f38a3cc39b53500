/*
 * Attaches the category popup's two list views to its fields and routes their taps. A tap in the
 * first list calls selectCity with the tapped row position, and a tap in the second list calls
 * selectDistrict the same way. unbind clears both fields.
 */
package com.alnolor.yueyue.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class SelectCategoryPopupWidow$$ViewBinder<T extends SelectCategoryPopupWidow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.popup_select_city, "field 'mPopupSelectFirstCategory' and method 'selectCity'");
    target.mPopupSelectFirstCategory = finder.castView(view, R.id.popup_select_city, "field 'mPopupSelectFirstCategory'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the parent, row view and row id are ignored.
          target.selectCity(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.popup_select_district, "field 'mPopupSelectSecondCategory' and method 'selectDistrict'");
    target.mPopupSelectSecondCategory = finder.castView(view, R.id.popup_select_district, "field 'mPopupSelectSecondCategory'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.selectDistrict(p2);
        }
      });
  }

  /**
   * Only the fields are cleared here; the item click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPopupSelectFirstCategory = null;
    target.mPopupSelectSecondCategory = null;
  }
}
