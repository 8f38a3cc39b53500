package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.dialog.ScrollPickerDialog;
import com.alnolor.yueyue.ui.dialog.SelectDateTimeDialog;
import com.alnolor.yueyue.ui.views.WheelView;
import com.alnolor.yueyue.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 发起约会：第一步选性别、人数、费用、时间、地点并写介绍，第二步报价与抵押，发起后在列表和详情中
 */
@RunWith(RobolectricTestRunner.class)
public class CreateDateTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    /**
     * 从约会标签打开第一步（定位由主界面开始），城市与分类已取到
     */
    static CreateDateActivity openStepOne(DateMainActivity tab) {
        tab.titleRightButton.performClick();
        CreateDateActivity step1 = (CreateDateActivity) Screens.next(tab);
        Backend.await(() -> !UserManager.getDateCityList().isEmpty() && !UserManager.getDateCategories().isEmpty());
        return step1;
    }

    /**
     * 在时间对话框里选第一个可选的时间
     */
    static void pickTime(CreateDateActivity step1) {
        DateTesting.click(step1.findViewById(R.id.create_date_time));
        ShadowLooper.idleMainLooper();
        SelectDateTimeDialog dialog = (SelectDateTimeDialog) step1.getSupportFragmentManager()
                .findFragmentByTag(SelectDateTimeDialog.class.getSimpleName());
        dialog.getDialog().findViewById(R.id.select_date_time_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * 在地点界面选第一个地点
     */
    static void pickFirstPlace(CreateDateActivity step1) {
        DateTesting.click(step1.findViewById(R.id.create_date_place));
        SelectDatePlaceActivity places = (SelectDatePlaceActivity) Screens.next(step1);
        ListView list = (ListView) places.findViewById(R.id.select_date_place_list);
        // 点显示出来的第一行（去抖的点击要在界面上的视图才会恢复）
        Backend.await(() -> list.getChildCount() > 1);
        DateTesting.click(list.getChildAt(0).findViewById(R.id.item_select_date_place_select));
        Backend.await(places::isFinishing);
    }

    /**
     * 第一步选时间、第一个地点、写介绍，点下一步到第二步，等余额显示
     */
    static CreateStepTwoActivity toStepTwo(DateMainActivity tab, String intro) {
        CreateDateActivity step1 = openStepOne(tab);
        pickTime(step1);
        pickFirstPlace(step1);
        ((EditText) step1.findViewById(R.id.create_date_introduce)).setText(intro);
        step1.titleRightButton.performClick();
        CreateStepTwoActivity step2 = (CreateStepTwoActivity) Screens.next(step1);
        Backend.await(() -> !((TextView) step2.findViewById(R.id.step_two_own_coins)).getText().toString().contains("--"));
        return step2;
    }

    @Test
    public void createdDateShowsInListAndDetail() {
        server = Backend.start();
        Store.User me = DateTesting.user(server, "13900000001", "小美", 0, 50);
        Backend.signIn(server, me.mobile, me.nick);
        DateMainActivity tab = DateTesting.openDateTab();
        CreateDateActivity step1 = openStepOne(tab);

        DateTesting.click(step1.findViewById(R.id.create_date_sex_unlimited));
        DateTesting.click(step1.findViewById(R.id.create_date_num_multi));
        Dialog picker = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            picker = shown instanceof ScrollPickerDialog ? shown : picker;
        }
        ((WheelView) picker.findViewById(R.id.scroll_picker_wheel)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.scroll_picker_ok).performClick();
        assertEquals("3人", ((TextView) step1.findViewById(R.id.create_date_num_multi)).getText().toString());
        DateTesting.click(step1.findViewById(R.id.create_date_cost_mine));
        pickTime(step1);
        pickFirstPlace(step1);
        assertEquals("老北京铜锅涮肉", ((TextView) step1.findViewById(R.id.create_date_place_title)).getText().toString());
        ((EditText) step1.findViewById(R.id.create_date_introduce)).setText("一起吃火锅");
        step1.titleRightButton.performClick();

        // 第二步：首次发起免抵押，报名费默认 10 金币
        CreateStepTwoActivity step2 = (CreateStepTwoActivity) Screens.next(step1);
        Backend.await(() -> step2.findViewById(R.id.step_two_deposit_free).getVisibility() == View.VISIBLE);
        Backend.await(() -> ((TextView) step2.findViewById(R.id.step_two_own_coins)).getText().toString().contains("50"));
        DateTesting.click(step2.findViewById(R.id.step_two_create_date));
        Backend.await(step1::isFinishing);
        assertEquals("发布成功", Screens.latestToast());
        assertEquals(50, me.coins);

        // 列表（第二页）刷新后有这个约会，点开是它的详情
        ListView list = (ListView) tab.fragments.get(1).getView().findViewById(R.id.dateMainListView);
        Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        list.performItemClick(null, 0, 0);
        DateDetailActivity detail = (DateDetailActivity) Screens.next(tab);
        TextView intro = (TextView) detail.findViewById(R.id.itemDateInviteInfo);
        Backend.await(() -> "一起吃火锅".equals(intro.getText().toString()));
        assertEquals("10金币", ((TextView) detail.findViewById(R.id.itemDatePrice)).getText().toString());
        assertEquals("老北京铜锅涮肉", ((TextView) detail.findViewById(R.id.step_two_title)).getText().toString());
    }
}
