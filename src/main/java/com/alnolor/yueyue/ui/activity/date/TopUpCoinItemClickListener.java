/*
 * Turns a tap on an adapter item into TopUpActivity.selectCoins with the tapped position. The
 * parent, the view and the row id are not passed on.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.AdapterView;

class TopUpCoinItemClickListener implements AdapterView.OnItemClickListener {
  final TopUpActivity$$ViewBinder binder;
  final TopUpActivity activity;

  TopUpCoinItemClickListener(TopUpActivity$$ViewBinder binder, TopUpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.selectCoins(position);
  }
}
