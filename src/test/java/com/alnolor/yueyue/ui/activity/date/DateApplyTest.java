package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.dialog.date.DateApplyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 报名：免费报名；付费报名时金币不够就提示去充值，够了就报上名并扣除金币
 */
@RunWith(RobolectricTestRunner.class)
public class DateApplyTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void freeApplyListsTheApplicant() {
        server = Backend.start();
        DateTesting.createDate(server, DateTesting.user(server, "13900000030", "小红", 0, 0), "喝咖啡", 0);
        Store.User me = DateTesting.user(server, "13900000031", "小明", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        View apply = detail.findViewById(R.id.dateDetailApplyBtn);
        assertEquals("免费报名", text(detail.getWindow().getDecorView(), R.id.dateDetailApplyBtn));

        apply.performClick();
        Backend.await(() -> "已报名".equals(text(detail.getWindow().getDecorView(), R.id.dateDetailApplyBtn)));
        assertFalse(apply.isEnabled());
        assertEquals("报名 1", text(detail.getWindow().getDecorView(), R.id.dateDetailTab1));
        DateDetailActivity again = DateTesting.reopen(detail);
        ListView applicants = (ListView) again.findViewById(R.id.dateDetailTabLv1);
        Backend.await(() -> applicants.getChildCount() - applicants.getFooterViewsCount() == 1);
        assertEquals("小明", text(applicants.getChildAt(0), R.id.itemDateApplyNick));
        assertEquals("已报名", text(again.getWindow().getDecorView(), R.id.dateDetailApplyBtn));
    }

    private static DateApplyDialog openApplyDialog(DateDetailActivity detail) {
        detail.findViewById(R.id.dateDetailApplyBtn).performClick();
        ShadowLooper.idleMainLooper();
        return (DateApplyDialog) detail.getSupportFragmentManager().findFragmentByTag(DateApplyDialog.class.getSimpleName());
    }

    @Test
    public void paidApplyWithTooFewCoinsOffersTopUp() {
        server = Backend.start();
        DateTesting.createDate(server, DateTesting.user(server, "13900000040", "小红", 0, 0), "看话剧", 10);
        Store.User me = DateTesting.user(server, "13900000041", "小明", 1, 5);
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        assertEquals("10金币", text(detail.getWindow().getDecorView(), R.id.dateDetailApplyBtn));

        // 余额 5 不够 10：提示余额不足，选充值去充值界面
        DateApplyDialog dialog = openApplyDialog(detail);
        View coins = dialog.getView();
        Backend.await(() -> coins.findViewById(R.id.select_coins_not_sufficient).getVisibility() == View.VISIBLE);
        coins.findViewById(R.id.dialog_date_apply_submit).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户余额不足，无法报名哦", Shadows.shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 充值到账，充值界面读到的余额交给报名弹窗，余额够了；再报名：报上名，扣除 10 金币
        me.coins = 100;
        assertTrue(Screens.next(detail) instanceof TopUpActivity);
        Backend.await(() -> coins.findViewById(R.id.select_coins_not_sufficient).getVisibility() == View.GONE);
        coins.findViewById(R.id.dialog_date_apply_submit).performClick();
        Backend.await(() -> "已报名".equals(text(detail.getWindow().getDecorView(), R.id.dateDetailApplyBtn)));
        assertEquals(90, me.coins);
    }
}
