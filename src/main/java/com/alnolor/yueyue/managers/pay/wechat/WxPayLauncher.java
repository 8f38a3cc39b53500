/*
 * Starts a WeChat Pay request for an order. The constructor creates the WeChat API for the
 * activity and registers it. startPay checks the server-supplied pay info and builds a PayReq from
 * it. It sends the request only if WeChat is installed and supports pay; otherwise it posts a
 * toast task to the UI thread.
 */
package com.alnolor.yueyue.managers.pay.wechat;

import android.app.Activity;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PayBean;
import com.alnolor.yueyue.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayLauncher {

    Activity activity;

    private final IWXAPI api;

    public WxPayLauncher(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        //1.微信支付注册api (将应用注册到微信平台)
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    public void startPay(PayBean bean) {

        // Without wxpayinfo, no request is built and an error toast is shown directly.
        if (bean.wxpayinfo == null) {
            ToastUtils.show(activity,
                    (J_Application.instance.getString(R.string.order_error_contact_secretary)));
        } else {


            PayReq req = new PayReq();
            req.appId = bean.wxpayinfo.appid;
            req.nonceStr = bean.wxpayinfo.noncestr;
            req.partnerId = bean.wxpayinfo.partnerid;
            req.prepayId = bean.wxpayinfo.prepayid;
            req.packageValue = "Sign=WXPay";
            req.sign = bean.wxpayinfo.sign;
            req.timeStamp = ("" + bean.wxpayinfo.timestamp);

            //必须确认是否已经安装了微信，并且版本是否支持支付
            if (!api.isWXAppInstalled()) {
                // These two warning toasts are posted with runOnUiThread rather than shown
                // directly.
                activity.runOnUiThread(new NoWechatTask(this));
            } else if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                activity.runOnUiThread(new WechatVersionTask(this));
            } else {
                api.sendReq(req);
            }

        }

    }

}
