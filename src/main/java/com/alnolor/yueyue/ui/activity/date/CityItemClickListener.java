/*
 * Click handler for one city tag: it stores that tag's city as the activity's selection and keeps
 * exactly one tag disabled to mark the current choice.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.TextView;

class CityItemClickListener implements View.OnClickListener {
  final DateCitySelectActivity activity;

  final int position;

  final TextView view;

  CityItemClickListener(DateCitySelectActivity activity, int position, TextView view) {
    this.activity = activity;
    this.position = position;
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    activity.selectedCity = activity.cityList.get(position);
    // The old tag is re-enabled before the new one is disabled, so only one tag ever shows as
    // selected; the null check covers the first pick.
    if (activity.selectedView != null) {
      activity.selectedView.setEnabled(true);
    }
    activity.selectedView = view;
    view.setEnabled(false);
  }
}
