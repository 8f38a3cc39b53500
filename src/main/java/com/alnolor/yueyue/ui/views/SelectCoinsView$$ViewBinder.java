/*
 * Binds the coin picker's five child views into its fields and sends their clicks, focus changes
 * and text edits to its handler methods. The unbind method clears those fields afterwards.
 */
package com.alnolor.yueyue.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class SelectCoinsView$$ViewBinder<T extends SelectCoinsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and handler in that error. The same local is reused for each view in turn, so each
    // listener goes onto the view just looked up.
    view = finder.findRequiredView(source, R.id.select_coins_add, "field 'mSelectCoinsAdd' and method 'onClick'");
    target.mSelectCoinsAdd = finder.castView(view, R.id.select_coins_add, "field 'mSelectCoinsAdd'");
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on add
    // or subtract do not all step the value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_coins_subtract, "field 'mSelectCoinsSubtract' and method 'onClick'");
    target.mSelectCoinsSubtract = finder.castView(view, R.id.select_coins_subtract, "field 'mSelectCoinsSubtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This one number field gets two listeners. Focus changes go to onFocusChange, and text edits
    // go to onTextChanged.
    view = finder.findRequiredView(source, R.id.select_coins_num, "field 'mSelectCoinsNum', method 'onFocusChange', and method 'onTextChanged'");
    target.mSelectCoinsNum = finder.castView(view, R.id.select_coins_num, "field 'mSelectCoinsNum'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.select_coins_not_sufficient, "field 'mSelectCoinsNotSufficient' and method 'notSufficient'");
    target.mSelectCoinsNotSufficient = finder.castView(view, R.id.select_coins_not_sufficient, "field 'mSelectCoinsNotSufficient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.notSufficient();
      }
    });
    view = finder.findRequiredView(source, R.id.select_coins_icon, "field 'mSelectCoinsIcon'");
    target.mSelectCoinsIcon = finder.castView(view, R.id.select_coins_icon, "field 'mSelectCoinsIcon'");
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSelectCoinsAdd = null;
    target.mSelectCoinsSubtract = null;
    target.mSelectCoinsNum = null;
    target.mSelectCoinsNotSufficient = null;
    target.mSelectCoinsIcon = null;
  }
}
