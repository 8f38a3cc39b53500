/*
 * Single entry point for payments: payByOrder hands an order string to a new AlipayLauncher, and
 * payByBean hands a PayBean to a new WxPayLauncher, each bound to the calling activity. The
 * manager keeps no state between calls, because each call builds its own launcher.
 */
package com.alnolor.yueyue.managers;

import android.app.Activity;

import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.yueyue.data.beans.PayBean;
import com.alnolor.yueyue.managers.pay.alipay.AlipayLauncher;
import com.alnolor.yueyue.managers.pay.wechat.WxPayLauncher;

public class PayManager {
    private static volatile PayManager instance = null;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    private PayManager() {

    }

    public void payByOrder(Activity act, String orderInfo) {
        AlipayLauncher launcher = new AlipayLauncher(act);
        launcher.startPay(orderInfo);
    }


    public void payByBean(Activity act, PayBean payBean) {
        WxPayLauncher launcher = new WxPayLauncher(act);
        launcher.startPay(payBean);
    }

}
