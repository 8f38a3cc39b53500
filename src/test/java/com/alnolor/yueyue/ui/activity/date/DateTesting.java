package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.CreateDateBean;
import com.alnolor.yueyue.net.request.date.ApplyDateRequest;
import com.alnolor.yueyue.request.AppointmentOperateRequest;
import com.alnolor.yueyue.request.CreateDateRequest;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 约会测试共用：建用户、用应用的请求发起约会、从主界面进入约会标签
 */
final class DateTesting {

    private DateTesting() {
    }

    static Store.User user(BackendServer server, String mobile, String nick, int sex, int coins) {
        Store.User user = server.store.newUser(mobile);
        user.nick = nick;
        user.sex = sex;
        user.coins = coins;
        return user;
    }

    /**
     * 以该用户登录，用应用的 CreateDateRequest 发起一个三小时后的约会（地点 1）
     */
    static void createDate(BackendServer server, Store.User user, String intro, int presetGold) {
        Backend.signIn(server, user.mobile, user.nick);
        CreateDateBean bean = new CreateDateBean();
        bean.goodsid = "1";
        bean.shopid = "101";
        bean.invite_lang = intro;
        bean.appointment_time = "" + (System.currentTimeMillis() / 1000 + 3 * 3600);
        bean.preset_gold = presetGold;
        bean.sign_up_way = presetGold > 0 ? 1 : 0;
        Answer answer = new Answer();
        new CreateDateRequest(answer).submitCreateDate(bean, 0);
        answer.awaitOk();
    }

    /**
     * 以该用户登录，用应用的 ApplyDateRequest 报名约会
     */
    static void apply(BackendServer server, Store.User user, String dateId, int gold) {
        Backend.signIn(server, user.mobile, user.nick);
        Answer answer = new Answer();
        new ApplyDateRequest(answer).apply(dateId, gold);
        answer.awaitOk();
    }

    /**
     * 以发起人登录，用应用的 AppointmentOperateRequest 选中报名者
     */
    static void choose(BackendServer server, Store.User creator, String dateId, Store.User applicant) {
        Backend.signIn(server, creator.mobile, creator.nick);
        Answer answer = new Answer();
        new AppointmentOperateRequest(answer).submitAppointmentOperate(dateId, "" + applicant.uid, 1);
        answer.awaitOk();
    }

    /**
     * 请求的回答，等到成功
     */
    static final class Answer implements HttpManager.RequestCallback {
        HttpResult result;

        @Override
        public void onResponse(int requestId, Object response) {
            result = (HttpResult) response;
        }

        @Override
        public void onError(int requestId, HashMap<String, Object> error) {
            result = new HttpResult();
        }

        void awaitOk() {
            Backend.await(() -> result != null);
            assertEquals(result.message, 1, result.code);
        }
    }

    /**
     * 从约会标签（第二页）点开第一个约会的详情，等详情加载完
     */
    static DateDetailActivity openFirstDetail(DateMainActivity tab) {
        ListView list = (ListView) tab.fragments.get(1).getView().findViewById(R.id.dateMainListView);
        Backend.await(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        DateDetailActivity detail = (DateDetailActivity) Screens.next(tab);
        Backend.await(() -> detail.findViewById(R.id.dateDetailBottomBox).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * 以同一个 Intent 重新打开详情
     */
    static DateDetailActivity reopen(DateDetailActivity detail) {
        DateDetailActivity again = Screens.launch(DateDetailActivity.class, detail.getIntent());
        Backend.await(() -> again.findViewById(R.id.dateDetailBottomBox).getVisibility() == View.VISIBLE);
        return again;
    }

    /**
     * 下拉刷新约会首页的第 index 页，等列表有 count 项（下拉动画在测试的时钟下走不完，时长设为 0）
     */
    static ListView refresh(DateMainActivity tab, int index, int count) {
        View page = tab.fragments.get(index).getView();
        PtrFrameLayout pull = (PtrFrameLayout) page.findViewById(R.id.dateMainPullBox);
        pull.setDurationToCloseHeader(0);
        pull.setDurationToClose(0);
        pull.autoRefresh();
        ListView list = (ListView) page.findViewById(R.id.dateMainListView);
        Backend.await(() -> !pull.isRefreshing() && list.getAdapter().getCount() - list.getFooterViewsCount() == count);
        return list;
    }

    /**
     * 点击后执行主线程消息（ButterKnife 的点击去抖要等下一个消息才恢复）
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * 启动主界面并切到约会标签，返回约会首页
     */
    static DateMainActivity openDateTab() {
        MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.global_menu_box_date).performClick();
        Backend.await(() -> main.getLocalActivityManager().getActivity("date") != null);
        return (DateMainActivity) main.getLocalActivityManager().getActivity("date");
    }
}
