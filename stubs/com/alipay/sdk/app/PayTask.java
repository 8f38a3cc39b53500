/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not on Maven Central). There is no
 * payment here: pay() answers "not paid" (user cancelled, 6001) unless a test sets the status of
 * the next payment in nextResultStatus. A paid order (9000) is reported to the order's notify_url
 * (out_trade_no, trade_status TRADE_SUCCESS), as Alipay's servers report it to the merchant.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    /**
     * 下一次支付的结果码（9000 成功，6001 取消），默认未支付；只对下一次支付有效
     */
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = "6001";
        if ("9000".equals(status) && !notifyPaid(orderInfo)) {
            status = "4000";
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }

    /**
     * 通知商户订单已付款，通知送达时为 true
     */
    private static boolean notifyPaid(String orderInfo) {
        String notifyUrl = field(orderInfo, "notify_url");
        if (notifyUrl.isEmpty()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                    + "&total_fee=" + URLEncoder.encode(field(orderInfo, "total_fee"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            boolean ok = connection.getResponseCode() == 200;
            connection.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 订单串 key="value"&... 中的值
     */
    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
