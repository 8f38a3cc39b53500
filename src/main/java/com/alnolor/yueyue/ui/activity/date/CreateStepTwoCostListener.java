/*
 * Snaps the cost seek bar to one of five stops when the user lets go of it. Each stop maps to a
 * preset gold amount, which is shown on screen and decides the date bean's sign-up mode.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.widget.SeekBar;

import com.alnolor.yueyue.R;

class CreateStepTwoCostListener implements SeekBar.OnSeekBarChangeListener {
  final CreateStepTwoActivity activity;

  CreateStepTwoCostListener(CreateStepTwoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = activity.mStepTwoCostSeek.getProgress();
    // Each stop covers the range around it, split at the midpoints: 0–12 snaps to 0 (0 gold),
    // 13–37 to 25 (10), 38–62 to 50 (20), 63–87 to 75 (50), and 88 and up to 100 (100). For
    // example, releasing at 40 sets the bar to 50 and gold to 20.
    if (progress < 13) {
      activity.mStepTwoCostSeek.setProgress(0);
      activity.presetGold = 0;
    } else if (progress >= 13 && progress < 38) {
      activity.mStepTwoCostSeek.setProgress(25);
      activity.presetGold = 10;
    } else if (progress >= 38 && progress < 63) {
      activity.mStepTwoCostSeek.setProgress(50);
      activity.presetGold = 20;
    } else if (progress >= 63 && progress < 88) {
      activity.mStepTwoCostSeek.setProgress(75);
      activity.presetGold = 50;
    } else if (progress >= 88) {
      activity.mStepTwoCostSeek.setProgress(100);
      activity.presetGold = 100;
    }
    activity.mStepTwoCoins.setText(activity.getString(R.string.alnolor_coins, activity.presetGold));
    // sign_up_way is 0 only when the preset is zero gold, and 1 for any paid preset.
    if (activity.presetGold == 0) {
      activity.dateBean.sign_up_way = 0;
    } else {
      activity.dateBean.sign_up_way = 1;
    }
  }
}
