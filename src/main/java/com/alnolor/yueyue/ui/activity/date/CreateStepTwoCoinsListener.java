/*
 * Receives the coin amount picked in a SelectCoinsView, stores it as the activity's minDeposit and
 * rewrites the deposit description with that amount filled into its format string.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.views.SelectCoinsView;

class CreateStepTwoCoinsListener implements SelectCoinsView.SelectCoinsNumListener {
  final CreateStepTwoActivity activity;

  CreateStepTwoCoinsListener(CreateStepTwoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void selectCoinsNum(int coins) {
    activity.minDeposit = coins;
    activity.mStepTwoDesc.setText(activity.getString(R.string.date_deposit_desc, activity.minDeposit));
  }
}
