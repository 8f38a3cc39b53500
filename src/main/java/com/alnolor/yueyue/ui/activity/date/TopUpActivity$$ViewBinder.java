/*
 * Binds TopUpActivity's balance text, amount list and two payment buttons. List item clicks go to
 * selectCoins with the tapped position, and both payment buttons go to pay with the clicked view.
 * unbind clears the four fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_up_own_coins, "field 'mTopUpOwnCoins'");
    target.mTopUpOwnCoins = finder.castView(view, R.id.top_up_own_coins, "field 'mTopUpOwnCoins'");
    view = finder.findRequiredView(source, R.id.top_up_list, "field 'mTopUpList' and method 'selectCoins'");
    target.mTopUpList = finder.castView(view, R.id.top_up_list, "field 'mTopUpList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.selectCoins(position);
        }
      });
    view = finder.findRequiredView(source, R.id.top_up_by_zhifubao, "field 'mTopUpByZhifubao' and method 'pay'");
    target.mTopUpByZhifubao = finder.castView(view, R.id.top_up_by_zhifubao, "field 'mTopUpByZhifubao'");
    // Both payment buttons call the same pay method, which tells them apart by view id. The
    // debouncing base class ignores a tap that arrives too soon after the previous one.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.pay(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.top_up_by_wechat, "field 'mTopUpByWechat' and method 'pay'");
    target.mTopUpByWechat = finder.castView(view, R.id.top_up_by_wechat, "field 'mTopUpByWechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.pay(clicked);
        }
      });
  }

  /**
   * Only the activity's references are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTopUpOwnCoins = null;
    target.mTopUpList = null;
    target.mTopUpByZhifubao = null;
    target.mTopUpByWechat = null;
  }
}
