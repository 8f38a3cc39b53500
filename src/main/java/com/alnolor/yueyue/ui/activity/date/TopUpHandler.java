/*
 * A Handler that holds its TopUpActivity and overrides no message handling.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.os.Handler;

class TopUpHandler extends Handler {
  final TopUpActivity activity;

  TopUpHandler(TopUpActivity activity) {
    this.activity = activity;
  }
}
