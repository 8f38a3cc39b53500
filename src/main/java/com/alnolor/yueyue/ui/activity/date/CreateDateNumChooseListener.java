/*
 * Takes the scroll picker's chosen values. The first string becomes the text of
 * mCreateDateNumMulti, and the second is parsed with StringUtils2.toInt into the activity's
 * peopleCount.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.dialog.ScrollPickerDialog;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.List;

class CreateDateNumChooseListener implements ScrollPickerDialog.OnChooseListener {
  final CreateDateActivity activity;

  CreateDateNumChooseListener(CreateDateActivity activity) {
    this.activity = activity;
  }

  public void onChoose(List<String> values) {
    String string = values.get(0);
    activity.mCreateDateNumMulti.setText(string);
    activity.peopleCount = StringUtils2.toInt(values.get(1));
  }
}
