/*
 * Binds SelectDatePlaceActivity's seven view fields from its inflated layout and attaches its
 * click and focus handlers. Each handler is a small listener class that holds this binder and the
 * target. findRequiredView takes a description naming the field and its methods, and ButterKnife
 * puts that text in the error it throws when the view is missing. unbind clears the same seven
 * fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class SelectDatePlaceActivity$$ViewBinder<T extends SelectDatePlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city, type, back and locate buttons each get their own listener class, and the
    // activity's single onclick(View) handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.select_date_place_city, "field 'mSelectDatePlaceCity' and method 'onclick'");
    target.mSelectDatePlaceCity = finder.castView(view, R.id.select_date_place_city, "field 'mSelectDatePlaceCity'");
    view.setOnClickListener(new SelectPlaceCityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_date_place_type, "field 'mSelectDatePlaceType' and method 'onclick'");
    target.mSelectDatePlaceType = finder.castView(view, R.id.select_date_place_type, "field 'mSelectDatePlaceType'");
    view.setOnClickListener(new SelectPlaceTypeClickListener(this, target));
    // The list and the pull-to-refresh frame are bound as fields only. The activity attaches their
    // paging loader and refresh handler itself in initViews.
    view = finder.findRequiredView(source, R.id.select_date_place_list, "field 'mSelectDatePlaceList'");
    target.mSelectDatePlaceList = finder.castView(view, R.id.select_date_place_list, "field 'mSelectDatePlaceList'");
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'mTitleLeftButton' and method 'onclick'");
    target.mTitleLeftButton = finder.castView(view, R.id.title_left_button, "field 'mTitleLeftButton'");
    view.setOnClickListener(new SelectPlaceBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_right_button, "field 'mTitleRightButton' and method 'onclick'");
    target.mTitleRightButton = finder.castView(view, R.id.title_right_button, "field 'mTitleRightButton'");
    view.setOnClickListener(new SelectPlaceLocateClickListener(this, target));
    // The search field gets both a click listener and a focus listener, so tapping it and focusing
    // it both lead to the search screen.
    view = finder.findRequiredView(source, R.id.title_search_edittext, "field 'mTitleSearchEdittext', method 'onclick', and method 'searchFocused'");
    target.mTitleSearchEdittext = finder.castView(view, R.id.title_search_edittext, "field 'mTitleSearchEdittext'");
    view.setOnClickListener(new SelectPlaceSearchClickListener(this, target));
    view.setOnFocusChangeListener(new SelectPlaceFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.select_date_place_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.select_date_place_ptr, "field 'mPtrFrameLayout'");
  }

  /**
   * Only the activity's references are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSelectDatePlaceCity = null;
    target.mSelectDatePlaceType = null;
    target.mSelectDatePlaceList = null;
    target.mTitleLeftButton = null;
    target.mTitleRightButton = null;
    target.mTitleSearchEdittext = null;
    target.mPtrFrameLayout = null;
  }
}
