package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 管理约会（发起人）：选中报名者后可聊天、打电话，被选中的人确认约会成功；关闭约会后详情显示已关闭
 */
@RunWith(RobolectricTestRunner.class)
public class ManageDateTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View firstRow(ManageDateActivity manage) {
        ListView list = (ListView) manage.findViewById(R.id.manage_date_list);
        Backend.await(() -> list.getChildCount() - list.getFooterViewsCount() > 0);
        return list.getChildAt(0);
    }

    private static ManageDateActivity openManage(DateDetailActivity detail) {
        assertEquals("管理", text(detail, R.id.dateDetailManageBtn));
        detail.findViewById(R.id.dateDetailManageBtn).performClick();
        return (ManageDateActivity) Screens.next(detail);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chosenApplicantCanBeReachedAndEndsTheDate() {
        server = Backend.start();
        Store.User creator = DateTesting.user(server, "13900000050", "小红", 0, 0);
        DateTesting.createDate(server, creator, "喝咖啡", 0);
        Store.User applicant = DateTesting.user(server, "13900000051", "小明", 1, 0);
        DateTesting.apply(server, applicant, "1", 0);

        Backend.signIn(server, creator.mobile, creator.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        ManageDateActivity manage = openManage(detail);
        View row = firstRow(manage);
        assertEquals("小明", ((TextView) row.findViewById(R.id.manage_date_user_nick)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.manage_date_user_chat).getVisibility());

        // 选中：确认后不可更改，之后可以聊天和打电话
        DateTesting.click(row.findViewById(R.id.manage_date_user_select));
        confirm();
        Backend.await(() -> firstRow(manage).findViewById(R.id.manage_date_user_chat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, firstRow(manage).findViewById(R.id.manage_date_user_select).getVisibility());
        DateTesting.click(firstRow(manage).findViewById(R.id.manage_date_user_chat));
        Intent chat = shadowOf(manage).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + applicant.uid, chat.getStringExtra("oid"));

        // 被选中的报名者：约会已成功
        Backend.signIn(server, applicant.mobile, applicant.nick);
        DateDetailActivity mine = DateTesting.reopen(detail);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.dateDetailStatusBtn).getVisibility());
        assertEquals("约会已成功", text(mine, R.id.dateDetailStatusBtn));
        mine.findViewById(R.id.dateDetailStatusBtn).performClick();
        Backend.await(() -> "已完成".equals(text(mine, R.id.dateDetailApplyBtn)));
        assertEquals("已完成", text(DateTesting.reopen(mine), R.id.dateDetailApplyBtn));
    }

    @Test
    public void closedDateShowsClosed() {
        server = Backend.start();
        Store.User creator = DateTesting.user(server, "13900000060", "小红", 0, 0);
        DateTesting.createDate(server, creator, "看电影", 0);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        ManageDateActivity manage = openManage(detail);

        DateTesting.click(manage.titleRightButton);
        confirm();
        Backend.await(manage::isFinishing);
        assertEquals("已关闭", text(detail, R.id.dateDetailManageBtn));
        assertTrue(!detail.findViewById(R.id.dateDetailManageBtn).isEnabled());
        assertEquals("已关闭", text(DateTesting.reopen(detail), R.id.dateDetailManageBtn));
    }
}
