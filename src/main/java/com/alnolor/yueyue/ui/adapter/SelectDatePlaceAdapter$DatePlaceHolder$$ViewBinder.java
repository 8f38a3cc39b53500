/*
 * Fills the five view fields of SelectDatePlaceAdapter.DatePlaceHolder from a row layout and wires
 * their clicks, as ButterKnife's ViewBinder for that holder. Each view is found with
 * findRequiredView, cast into its field, and given a DebouncingOnClickListener. The select button
 * calls onClick, and the title, distance, address and image call goToDetail. unbind nulls the five
 * fields so the holder drops its view references.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class SelectDatePlaceAdapter$DatePlaceHolder$$ViewBinder<T extends SelectDatePlaceAdapter.DatePlaceHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the message uses this
    // field and method description.
    view = finder.findRequiredView(source, R.id.item_select_date_place_title, "field 'mItemSelectDatePlaceTitle' and method 'goToDetail'");
    target.mItemSelectDatePlaceTitle = finder.castView(view, R.id.item_select_date_place_title, "field 'mItemSelectDatePlaceTitle'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // opens only one detail page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToDetail(v);
        }
      });
    view = finder.findRequiredView(source, R.id.item_select_date_place_distance, "field 'mItemSelectDatePlaceDistance' and method 'goToDetail'");
    target.mItemSelectDatePlaceDistance = finder.castView(view, R.id.item_select_date_place_distance, "field 'mItemSelectDatePlaceDistance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToDetail(v);
        }
      });
    view = finder.findRequiredView(source, R.id.item_select_date_place_place, "field 'mItemSelectDatePlacePlace' and method 'goToDetail'");
    target.mItemSelectDatePlacePlace = finder.castView(view, R.id.item_select_date_place_place, "field 'mItemSelectDatePlacePlace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToDetail(v);
        }
      });
    // The select button is the only view routed to onClick; it posts the chosen item instead of
    // opening a page.
    view = finder.findRequiredView(source, R.id.item_select_date_place_select, "field 'mItemSelectDatePlaceSelect' and method 'onClick'");
    target.mItemSelectDatePlaceSelect = finder.castView(view, R.id.item_select_date_place_select, "field 'mItemSelectDatePlaceSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.item_select_date_place_image, "field 'mImageView' and method 'goToDetail'");
    target.mImageView = finder.castView(view, R.id.item_select_date_place_image, "field 'mImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToDetail(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mItemSelectDatePlaceTitle = null;
    target.mItemSelectDatePlaceDistance = null;
    target.mItemSelectDatePlacePlace = null;
    target.mItemSelectDatePlaceSelect = null;
    target.mImageView = null;
  }
}
