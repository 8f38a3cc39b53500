/*
 * Binds SearchDatePlaceActivity's list, pull-to-refresh frame, two title buttons and search field
 * by id. It attaches click listeners to both buttons and an editor-action listener to the search
 * field. unbind nulls those five fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class SearchDatePlaceActivity$$ViewBinder<T extends SearchDatePlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so binding throws if the id is not in the current view tree.
    view = finder.findRequiredView(source, R.id.search_date_place_list, "field 'mSearchDatePlaceList'");
    target.mSearchDatePlaceList = finder.castView(view, R.id.search_date_place_list, "field 'mSearchDatePlaceList'");
    view = finder.findRequiredView(source, R.id.search_date_place_ptr, "field 'mSearchDatePlacePtr'");
    target.mSearchDatePlacePtr = finder.castView(view, R.id.search_date_place_ptr, "field 'mSearchDatePlacePtr'");
    // The title ids exist only after initViews puts the search title layout into titleBox. That is
    // why the activity binds after the inflate; binding first would throw here.
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'mTitleLeftButton' and method 'onclick'");
    target.mTitleLeftButton = finder.castView(view, R.id.title_left_button, "field 'mTitleLeftButton'");
    view.setOnClickListener(new SearchPlaceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_right_button, "field 'mTitleRightButton' and method 'search'");
    target.mTitleRightButton = finder.castView(view, R.id.title_right_button, "field 'mTitleRightButton'");
    view.setOnClickListener(new SearchPlaceSearchClickListener(this, target));
    // The search field is cast to TextView so it can take an editor-action listener.
    view = finder.findRequiredView(source, R.id.title_search_edittext, "field 'mTitleSearchEdittext' and method 'onEditorAction'");
    target.mTitleSearchEdittext = finder.castView(view, R.id.title_search_edittext, "field 'mTitleSearchEdittext'");
    ((TextView) view).setOnEditorActionListener(new SearchPlaceEditorActionListener(this, target));
  }

  /**
   * Only fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mSearchDatePlaceList = null;
    target.mSearchDatePlacePtr = null;
    target.mTitleLeftButton = null;
    target.mTitleRightButton = null;
    target.mTitleSearchEdittext = null;
  }
}
