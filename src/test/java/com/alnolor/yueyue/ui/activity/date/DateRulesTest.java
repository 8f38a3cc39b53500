package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 发起约会的规则：报名费档位、抵押金（首次免抵押，否则至少 20 且金币要够）、没有地点或介绍时不能发起；
 * 不从别处打开的搜索与商家界面能打开
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String fee(CreateStepTwoActivity step2, int progress) {
        SeekBar seek = (SeekBar) step2.findViewById(R.id.step_two_cost_seek);
        seek.setProgress(progress);
        Shadows.shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        return ((TextView) step2.findViewById(R.id.step_two_coins)).getText().toString();
    }

    @Test
    public void feeAndDepositChoices() {
        server = Backend.start();
        Store.User me = DateTesting.user(server, "13900000070", "小美", 0, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateMainActivity tab = DateTesting.openDateTab();

        // 首次发起免抵押；报名费按滑块落在 0/10/20/50/100
        CreateStepTwoActivity step2 = CreateDateTest.toStepTwo(tab, "喝茶");
        Backend.await(() -> step2.findViewById(R.id.step_two_deposit_free).getVisibility() == View.VISIBLE);
        assertEquals("100金币", fee(step2, 95));
        assertEquals("50金币", fee(step2, 70));
        assertEquals("20金币", fee(step2, 45));
        assertEquals("10金币", fee(step2, 20));
        assertEquals("0金币", fee(step2, 5));
        DateTesting.click(step2.findViewById(R.id.step_two_create_date));
        ListView list = (ListView) tab.fragments.get(1).getView().findViewById(R.id.dateMainListView);
        Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        assertEquals("免费", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.itemDatePrice)).getText().toString());

        // 再次发起要抵押至少 20 金币：余额 10 不够，提示去充值
        me.coins = 10;
        CreateStepTwoActivity second = CreateDateTest.toStepTwo(tab, "散步");
        Backend.await(() -> second.findViewById(R.id.step_two_deposit_layout).getVisibility() == View.VISIBLE);
        assertEquals("20", ((EditText) second.findViewById(R.id.select_coins_num)).getText().toString());
        DateTesting.click(second.findViewById(R.id.step_two_create_date));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的金币不足，是否去充值？", Shadows.shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TopUpActivity.class.getName(),
                Shadows.shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // 金币够了，但 6 小时内已发起过：服务器拒绝，显示应用的提示
        me.coins = 100;
        CreateStepTwoActivity third = Screens.launch(CreateStepTwoActivity.class, second.getIntent());
        Backend.await(() -> ((TextView) third.findViewById(R.id.step_two_own_coins)).getText().toString().contains("100"));
        DateTesting.click(third.findViewById(R.id.step_two_create_date));
        Backend.await(() -> "6小时内只能发起一次约会".equals(Screens.latestToast()));
        assertEquals(100, me.coins);
    }

    @Test
    public void missingPlaceOrIntroductionRefused() {
        server = Backend.start();
        Store.User me = DateTesting.user(server, "13900000080", "小美", 0, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateMainActivity tab = DateTesting.openDateTab();
        CreateDateActivity step1 = CreateDateTest.openStepOne(tab);

        // 没选地点不能下一步
        CreateDateTest.pickTime(step1);
        assertFalse(step1.titleRightButton.isEnabled());
        CreateDateTest.pickFirstPlace(step1);
        assertTrue(step1.titleRightButton.isEnabled());

        // 没写介绍：发起时被拒绝，显示提示，第一步仍在
        step1.titleRightButton.performClick();
        CreateStepTwoActivity step2 = (CreateStepTwoActivity) Screens.next(step1);
        Backend.await(() -> step2.findViewById(R.id.step_two_deposit_free).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        DateTesting.click(step2.findViewById(R.id.step_two_create_date));
        Backend.await(() -> "请填写约会介绍".equals(Screens.latestToast()));
        assertFalse(step1.isFinishing());
    }

    @Test
    public void searchAndShopScreensOpen() {
        server = Backend.start();
        Backend.signIn(server, "13900000090", "小明");
        DateSearchActivity search = Screens.launch(DateSearchActivity.class, new Intent());
        search.findViewById(R.id.dateSearchBtn).performClick();
        assertEquals("请输入约会名称", Screens.latestToast());

        DateShopInfoActivity shop = Screens.launch(DateShopInfoActivity.class, new Intent());
        assertEquals("地摊公园冬季书市", ((TextView) shop.findViewById(R.id.dateShopInfoName)).getText().toString());
        DateTesting.click(shop.findViewById(R.id.dateShopInfoMore));
        assertEquals(CommonWebActivity.class.getName(),
                Shadows.shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
