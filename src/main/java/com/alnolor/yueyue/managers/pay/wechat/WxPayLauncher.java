package com.alnolor.yueyue.managers.pay.wechat;

import android.app.Activity;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PayBean;
import com.alnolor.yueyue.utils.ToastUtils;
import com.tencent.b.b.h.d_2;

public class WxPayLauncher {

    Activity activity;

    private final com.tencent.b.b.h.a_2 api;

    public WxPayLauncher(Activity activity) {
        this.activity = activity;
        api = d_2.a(activity, "YOUR_WECHAT_APP_ID");

        //1.微信支付注册api (将应用注册到微信平台)
        api.a("YOUR_WECHAT_APP_ID");

    }

    public void startPay(PayBean bean) {

        if (bean.wxpayinfo == null) {
            ToastUtils.showToast(activity,
                    (J_Application.instance.getString(R.string.order_error_contact_secretary)));
        } else {


            com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
            req.c = bean.wxpayinfo.appid;
            req.f = bean.wxpayinfo.noncestr;
            req.d = bean.wxpayinfo.partnerid;
            req.e = bean.wxpayinfo.prepayid;
            req.h = "Sign=WXPay";
            req.i = bean.wxpayinfo.sign;
            req.g = ("" + bean.wxpayinfo.timestamp);

            //必须确认是否已经安装了微信，并且版本是否支持支付
            if (!api.a()) {
                activity.runOnUiThread(new NoWechatTask(this));
            } else if (!api.b()) {
                activity.runOnUiThread(new WechatVersionTask(this));
            } else {
                api.a(req);
            }

        }

    }

}
