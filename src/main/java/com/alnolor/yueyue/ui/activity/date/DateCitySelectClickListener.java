/*
 * Handles the confirm button of the city selection screen. It posts the selected city name on the
 * event bus under the city-select-ok event id, then finishes the activity.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class DateCitySelectClickListener implements View.OnClickListener {
  final DateCitySelectActivity activity;

  DateCitySelectClickListener(DateCitySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Only the confirm button id does anything; clicks from other views fall through to the empty
    // default.
    switch (view.getId()) {
      case R.id.dateCitySelectBtn:
        EventBean event = new EventBean();
        event.setEventId(R.id.eventbus_date_city_select_ok);
        event.setName(activity.selectedCity);
        EventBusManager.getInstance().post2(new EventMessage(event));
        activity.finish();
        break;
      default:
        break;
    }
  }
}
