/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not on Maven Central). There is no
 * payment here: pay() answers "not paid" (user cancelled, 6001) unless a test sets the status of
 * the next payment in nextResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * 下一次支付的结果码（9000 成功，6001 取消），默认未支付
     */
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = "6001";
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
