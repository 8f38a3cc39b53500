/*
 * Connects a MyLoadRecyclerview to the four views of its footer layout: bind looks up each id in
 * the source view through ButterKnife's Finder and casts it into the matching field, and unbind
 * sets the same fields back to null. The footer state methods of the target read these fields, so
 * bind has to run before any of them.
 */
package com.alnolor.yueyue.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class MyLoadRecyclerview$$ViewBinder<T extends MyLoadRecyclerview> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id, so the footer layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.footer_load_listview_footer_box, "field 'footerLoadListviewFooterBox'");
    target.footerLoadListviewFooterBox = finder.castView(view, R.id.footer_load_listview_footer_box, "field 'footerLoadListviewFooterBox'");
    view = finder.findRequiredView(source, R.id.footer_load_listview_progress, "field 'mFooterLoadListviewProgress'");
    target.mFooterLoadListviewProgress = finder.castView(view, R.id.footer_load_listview_progress, "field 'mFooterLoadListviewProgress'");
    view = finder.findRequiredView(source, R.id.footer_load_listview_text, "field 'mFooterLoadListviewText'");
    target.mFooterLoadListviewText = finder.castView(view, R.id.footer_load_listview_text, "field 'mFooterLoadListviewText'");
    view = finder.findRequiredView(source, R.id.footer_load_listview_sub_text, "field 'mFooterLoadListviewSubText'");
    target.mFooterLoadListviewSubText = finder.castView(view, R.id.footer_load_listview_sub_text, "field 'mFooterLoadListviewSubText'");
  }

  @Override public void unbind(T target) {
    target.footerLoadListviewFooterBox = null;
    target.mFooterLoadListviewProgress = null;
    target.mFooterLoadListviewText = null;
    target.mFooterLoadListviewSubText = null;
  }
}
