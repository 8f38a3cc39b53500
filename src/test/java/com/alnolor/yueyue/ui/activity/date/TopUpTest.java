package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;
import com.alnolor.yueyue.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 充值（从设置页的金币进入）：选金额，支付宝未付款时提示、余额不变，微信在这里没有；付款后余额增加；
 * 微信交回的付款结果：取消时刷新余额，付款成功时等到余额增加
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private BackendServer server;

    private Store.User me;

    private SettingMainActivity settings;

    @After
    public void tearDown() {
        PayTask.nextResultStatus = "6001";
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * 有 50 金币的小明从设置页的金币打开充值
     */
    private TopUpActivity openTopUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13900000080", "小明");
        me.coins = 50;
        settings = Screens.launch(SettingMainActivity.class, new Intent());
        Backend.await(() -> "50".equals(text(settings, R.id.settingMyCoins)));
        settings.findViewById(R.id.settingCoinButton).performClick();
        TopUpActivity topUp = (TopUpActivity) Screens.next(settings);
        Backend.await(() -> "50".equals(text(topUp, R.id.top_up_own_coins)));
        return topUp;
    }

    /**
     * 微信把付款结果交给应用：以微信 SDK 的消息启动应用的 WXPayEntryActivity
     */
    private static void wechatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Screens.launch(WXPayEntryActivity.class, started);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void unpaidKeepsTheBalanceAndPaidRaisesIt() {
        TopUpActivity topUp = openTopUp();

        // 选 200 金币：价格为金币数乘以汇率
        ListView options = (ListView) topUp.findViewById(R.id.top_up_list);
        Backend.await(() -> options.getChildCount() == 5);
        assertEquals("200金币", text(options.getChildAt(1), R.id.item_top_up_coins));
        assertEquals("￥20.00", text(options.getChildAt(1), R.id.item_top_up_price));
        options.performItemClick(options.getChildAt(1), 1, 1);

        // 支付宝没有付款：提示，余额不变
        DateTesting.click(topUp.findViewById(R.id.top_up_by_zhifubao));
        Backend.await(() -> "支付已取消".equals(Screens.latestToast()));
        assertEquals(50, me.coins);
        assertEquals("50", text(topUp, R.id.top_up_own_coins));

        // 微信：这里没有装微信
        DateTesting.click(topUp.findViewById(R.id.top_up_by_wechat));
        Backend.await(() -> topUp.getString(R.string.no_wechat).equals(Screens.latestToast()));

        // 付款成功：余额增加后充值界面关闭，设置页显示新的余额
        PayTask.nextResultStatus = "9000";
        DateTesting.click(topUp.findViewById(R.id.top_up_by_zhifubao));
        Backend.await(topUp::isFinishing);
        assertEquals(250, me.coins);
        assertEquals("250", text(settings, R.id.settingMyCoins));
    }

    @Test
    public void wechatResultCancelledKeepsTheTopUpAndPaidClosesIt() {
        TopUpActivity topUp = openTopUp();

        // 微信报告用户取消（-2）：充值界面按未付款刷新余额，不关闭
        wechatPayResult(-2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(topUp.isFinishing());
        assertEquals("50", text(topUp, R.id.top_up_own_coins));

        // 微信报告付款成功（0），微信的服务器已通知后端加金币：充值界面等到余额增加后关闭
        me.coins += 200;
        wechatPayResult(0);
        Backend.await(topUp::isFinishing);
        assertEquals("250", text(settings, R.id.settingMyCoins));
    }
}
