package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 充值（从设置页的金币进入）：选金额，支付宝未付款时提示、余额不变，微信在这里没有；付款后余额增加
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private BackendServer server;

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

    @Test
    public void unpaidKeepsTheBalanceAndPaidRaisesIt() {
        server = Backend.start();
        Store.User me = Backend.signIn(server, "13900000080", "小明");
        me.coins = 50;
        SettingMainActivity settings = Screens.launch(SettingMainActivity.class, new Intent());
        Backend.await(() -> "50".equals(text(settings, R.id.settingMyCoins)));
        settings.findViewById(R.id.settingCoinButton).performClick();
        TopUpActivity topUp = (TopUpActivity) Screens.next(settings);
        Backend.await(() -> "50".equals(text(topUp, R.id.top_up_own_coins)));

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
}
