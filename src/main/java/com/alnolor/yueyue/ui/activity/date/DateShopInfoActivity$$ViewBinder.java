/*
 * ButterKnife binding for DateShopInfoActivity. bind looks up each view by id in source, casts it
 * into the matching field of the activity and wires the more-button to target.onClick through a
 * debouncing listener. unbind nulls those six fields. The target fields must not be private,
 * because this class assigns them directly.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class DateShopInfoActivity$$ViewBinder<T extends DateShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.dateShopInfoImg, "field 'dateShopInfoImg'");
    target.dateShopInfoImg = finder.castView(view, R.id.dateShopInfoImg, "field 'dateShopInfoImg'");
    view = finder.findRequiredView(source, R.id.dateShopInfoName, "field 'dateShopInfoName'");
    target.dateShopInfoName = finder.castView(view, R.id.dateShopInfoName, "field 'dateShopInfoName'");
    view = finder.findRequiredView(source, R.id.dateShopInfoAddress, "field 'dateShopInfoAddress'");
    target.dateShopInfoAddress = finder.castView(view, R.id.dateShopInfoAddress, "field 'dateShopInfoAddress'");
    view = finder.findRequiredView(source, R.id.dateShopInfoTicket, "field 'dateShopInfoTicket'");
    target.dateShopInfoTicket = finder.castView(view, R.id.dateShopInfoTicket, "field 'dateShopInfoTicket'");
    view = finder.findRequiredView(source, R.id.dateShopInfoCunsume, "field 'dateShopInfoCunsume'");
    target.dateShopInfoCunsume = finder.castView(view, R.id.dateShopInfoCunsume, "field 'dateShopInfoCunsume'");
    view = finder.findRequiredView(source, R.id.dateShopInfoMore, "field 'dateShopInfoMore' and method 'onClick'");
    target.dateShopInfoMore = finder.castView(view, R.id.dateShopInfoMore, "field 'dateShopInfoMore'");
    // DebouncingOnClickListener drops further clicks that arrive before the pending one has been
    // handled, so a double tap starts only one web page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.dateShopInfoImg = null;
    target.dateShopInfoName = null;
    target.dateShopInfoAddress = null;
    target.dateShopInfoTicket = null;
    target.dateShopInfoCunsume = null;
    target.dateShopInfoMore = null;
  }
}
