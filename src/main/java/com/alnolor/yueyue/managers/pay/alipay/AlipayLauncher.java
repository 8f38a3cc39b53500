/*
 * startPay runs an AlipayTask on a fresh thread. Its result comes back through handler, which is
 * bound to the Looper of the thread that built this launcher.
 */
package com.alnolor.yueyue.managers.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

public class AlipayLauncher {

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);
    Activity activity;

    public AlipayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void startPay(final String orderInfo) {
        Runnable payRunnable = new AlipayTask(this, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
