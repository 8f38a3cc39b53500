/*
 * Connects a MyPtrHeader to the four views in its inflated layout: bind looks each id up in the
 * source view through ButterKnife's Finder and casts it into the matching field, and unbind clears
 * them to null. MyPtrHeader triggers this bind in initView right after inflating and before
 * resetView touches the fields, and a missing id makes findRequiredView throw.
 */
package com.alnolor.yueyue.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class MyPtrHeader$$ViewBinder<T extends MyPtrHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_image, "field 'pullToRefreshImage'");
    target.pullToRefreshImage = finder.castView(view, R.id.pull_to_refresh_image, "field 'pullToRefreshImage'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    target.pullToRefreshProgress = finder.castView(view, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_text, "field 'pullToRefreshText'");
    target.pullToRefreshText = finder.castView(view, R.id.pull_to_refresh_text, "field 'pullToRefreshText'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_sub_text, "field 'pullToRefreshSubText'");
    target.pullToRefreshSubText = finder.castView(view, R.id.pull_to_refresh_sub_text, "field 'pullToRefreshSubText'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshImage = null;
    target.pullToRefreshProgress = null;
    target.pullToRefreshText = null;
    target.pullToRefreshSubText = null;
  }
}
