/*
 * Connects CreateStepTwoActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching target field and stores it there. For the
 * coins label and the create-date button, it also routes clicks to the target's single
 * onClick(View). unbind clears the same twelve fields back to null. bind must run after the
 * content view exists and before any code reads those fields, and unbind is its matching teardown.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class CreateStepTwoActivity$$ViewBinder<T extends CreateStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup is only a description for the error raised when source lacks
   * the id or the view has the wrong type. A layout missing any of these ids therefore fails here
   * rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener below must be attached right
    // after its own view is found, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.step_two_icon, "field 'mStepTwoIcon'");
    target.mStepTwoIcon = finder.castView(view, R.id.step_two_icon, "field 'mStepTwoIcon'");
    view = finder.findRequiredView(source, R.id.step_two_title, "field 'mStepTwoTitle'");
    target.mStepTwoTitle = finder.castView(view, R.id.step_two_title, "field 'mStepTwoTitle'");
    view = finder.findRequiredView(source, R.id.step_two_distance, "field 'mStepTwoDistance'");
    target.mStepTwoDistance = finder.castView(view, R.id.step_two_distance, "field 'mStepTwoDistance'");
    view = finder.findRequiredView(source, R.id.step_two_addr, "field 'mStepTwoPerAddr'");
    target.mStepTwoPerAddr = finder.castView(view, R.id.step_two_addr, "field 'mStepTwoPerAddr'");
    // The description names both the field and onClick because this view serves both.
    // ButterKnife's debouncing listener ignores a click that comes in before the previous click
    // has finished dispatching.
    view = finder.findRequiredView(source, R.id.step_two_coins, "field 'mStepTwoCoins' and method 'onClick'");
    target.mStepTwoCoins = finder.castView(view, R.id.step_two_coins, "field 'mStepTwoCoins'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.step_two_desc, "field 'mStepTwoDesc'");
    target.mStepTwoDesc = finder.castView(view, R.id.step_two_desc, "field 'mStepTwoDesc'");
    // Same pattern as the coins label: the create-date button's clicks go to the same onClick,
    // which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.step_two_create_date, "field 'mStepTwoCreateDate' and method 'onClick'");
    target.mStepTwoCreateDate = finder.castView(view, R.id.step_two_create_date, "field 'mStepTwoCreateDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.step_two_cost_seek, "field 'mStepTwoCostSeek'");
    target.mStepTwoCostSeek = finder.castView(view, R.id.step_two_cost_seek, "field 'mStepTwoCostSeek'");
    view = finder.findRequiredView(source, R.id.step_two_deposit_free, "field 'mStepTwoDepositFree'");
    target.mStepTwoDepositFree = finder.castView(view, R.id.step_two_deposit_free, "field 'mStepTwoDepositFree'");
    view = finder.findRequiredView(source, R.id.step_two_deposit_coin, "field 'mStepTwoDepositCoin'");
    target.mStepTwoDepositCoin = finder.castView(view, R.id.step_two_deposit_coin, "field 'mStepTwoDepositCoin'");
    view = finder.findRequiredView(source, R.id.step_two_deposit_layout, "field 'mStepTwoDepositLayout'");
    target.mStepTwoDepositLayout = finder.castView(view, R.id.step_two_deposit_layout, "field 'mStepTwoDepositLayout'");
    view = finder.findRequiredView(source, R.id.step_two_own_coins, "field 'mOwnCoins'");
    target.mOwnCoins = finder.castView(view, R.id.step_two_own_coins, "field 'mOwnCoins'");
  }

  /**
   * Only the activity's references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mStepTwoIcon = null;
    target.mStepTwoTitle = null;
    target.mStepTwoDistance = null;
    target.mStepTwoPerAddr = null;
    target.mStepTwoCoins = null;
    target.mStepTwoDesc = null;
    target.mStepTwoCreateDate = null;
    target.mStepTwoCostSeek = null;
    target.mStepTwoDepositFree = null;
    target.mStepTwoDepositCoin = null;
    target.mStepTwoDepositLayout = null;
    target.mOwnCoins = null;
  }
}
