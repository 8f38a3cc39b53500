/*
 * Counts a button's label down once a second by reposting itself on the handler, then enables the
 * button and sets its text to the get_security_code string.
 */
package com.alnolor.yueyue.utils;

import android.os.Handler;
import android.widget.Button;

import com.alnolor.yueyue.R;

final class CountDownRunnable implements Runnable {
    final int sec;
    final String tip;
    int time;
    final Button button;
    final Handler handler;

    CountDownRunnable(int seconds,String tip,Button button,Handler handler){
        this.sec = seconds;
        this.tip = tip;
        this.button = button;
        this.handler = handler;
        time = sec;
    }
    @Override
    public void run() {
        // With sec 3 the label shows 3, 2 and 1 a second apart; the run that shows 0 drops time to
        // -1 and at once replaces the text.
        String btnText = time + tip;
        button.setText(btnText);
        time--;
        if (time >= 0) {
            handler.postDelayed(this, 1000);
        } else {
            button.setEnabled(true);
            button.setText(R.string.get_security_code);
        }
    }
}
