package com.alnolor.yueyue.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alnolor.j_libs.managers.ActivityTracker;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 界面基类：上下文、加载框、事件总线、界面栈
 */
public class BaseActivity extends FragmentActivity {

    public Context mContext;

    public Activity mActivity;

    /**
     * 是否允许右滑返回
     */
    protected boolean swipeBackEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        ActivityTracker.getInstance().push(this);
        EventBusManager.getInstance().register2(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        J_Application.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissLoading(this);
        EventBusManager.getInstance().unregister2(this);
        ActivityTracker.getInstance().remove(this);
        super.onDestroy();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        DialogUtils.showLoading(this, message);
    }

    public void dismissLoading() {
        DialogUtils.dismissLoading(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * 界面的根视图
     */
    public View getTopRootView() {
        return findViewById(android.R.id.content);
    }

    /*eventBus 回调-主线程，子类按需覆盖 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BusEvent event) {
        //none
    }
}
