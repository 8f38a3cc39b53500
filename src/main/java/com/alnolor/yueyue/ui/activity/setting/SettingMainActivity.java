/*
 * Builds the settings home screen. Thirteen buttons and the coin box share one click listener, and
 * a UserProfilePresenter attached to this activity loads the profile and answers through the
 * SettingView callbacks. The coin count reaches coinsText in two ways: from the presenter through
 * showCount, and from bus events that carry the coin event id. The public static logout method
 * takes any Activity, ends the session and leaves only the login screen running.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.ActivityTracker;
import com.alnolor.j_libs.managers.BaiduPushManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.ShareManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.chat.presenter.UserProfilePresenter;
import com.alnolor.yueyue.date.view.SettingView;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.utils.FeatureSwitchUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 设置\主页
 */
public class SettingMainActivity extends CommTitleActivity implements SettingView {
    private Button securityButton, privacyButton, msgButton, blackListButton, clearButton,
            loginOutButton, openPlatformButton, addressBookButton,
            markButton, feedbackButton, aboutUsButton,
            myQRCodeButton, updateButton;
    private TextView coinsText;
    private FrameLayout coinButtonBox;

    /**
     * SettingMainHolder gets every tap on this screen, so a new button only reaches it after its
     * own setOnClickListener call in initViews.
     */
    private final View.OnClickListener clickListener = new SettingMainHolder(this);
    /**
     * Package-private and built with this activity, so classes in this package that hold the
     * activity can post to it.
     */
    final Handler handler = new SettingMainHandler(this);
    /**
     * Created and attached in initViews and detached in onDestroy, which calls detachView without
     * a null check and so relies on initViews having run.
     */
    private UserProfilePresenter presenter;

    @Override
    protected void handleTitleViews(TextView titleText, Button leftBtn, Button rightBtn) {
        titleText.setText("设置");
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_setting_main, null);
    }

    @Override
    protected void initViews() {
        // 安全设置
        securityButton = (Button) findViewById(R.id.settingSecutiryButton);
        // 隐私设置
        privacyButton = (Button) findViewById(R.id.settingPrivacyButton);
        // 消息设置
        msgButton = (Button) findViewById(R.id.settingMsgButton);
        // 黑名单管理
        blackListButton = (Button) findViewById(R.id.settingBlackButton);
        // 清空聊天记录
        clearButton = (Button) findViewById(R.id.settingClearButton);
        // 注销退出
        loginOutButton = (Button) findViewById(R.id.settingLoginOut);
        // 第三方平台
        openPlatformButton = (Button) findViewById(R.id.settingOpenPlatformButton);
        // 通讯录匹配
        addressBookButton = (Button) findViewById(R.id.settingAddressBookButton);
        // 标记用户
        markButton = (Button) findViewById(R.id.settingMarkButton);
        // 意见反馈
        feedbackButton = (Button) findViewById(R.id.settingFeedbackButton);
        // 关于我们
        aboutUsButton = (Button) findViewById(R.id.settingAboutUs);
        // 我的二维码
        myQRCodeButton = (Button) findViewById(R.id.settingMyQRCode);
        // 版本更新
        updateButton = (Button) findViewById(R.id.settingUpdateButton);
        // 金币文本
        coinsText = (TextView) findViewById(R.id.settingMyCoins);
        coinButtonBox = (FrameLayout) findViewById(R.id.settingCoinButton);

        securityButton.setOnClickListener(clickListener);
        privacyButton.setOnClickListener(clickListener);
        msgButton.setOnClickListener(clickListener);
        blackListButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        loginOutButton.setOnClickListener(clickListener);
        openPlatformButton.setOnClickListener(clickListener);
        addressBookButton.setOnClickListener(clickListener);
        markButton.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        aboutUsButton.setOnClickListener(clickListener);
        myQRCodeButton.setOnClickListener(clickListener);
        updateButton.setOnClickListener(clickListener);
        coinButtonBox.setOnClickListener(clickListener);
        // When the feature switch is off, the mark button is hidden with GONE, which also frees
        // its layout space, but its listener stays set.
        if (!FeatureSwitchUtils.isFeatureEnabled(mContext))
            markButton.setVisibility(View.GONE);
        setSwipeBackEnable(true);

        // The presenter is attached before loadProfile so the profile result has a view to report
        // to; onDestroy detaches it again.
        presenter = new UserProfilePresenter();
        presenter.attachView(this);
        presenter.loadProfile();
    }

    /**
     * 注销
     */
    public static void logout(Activity activity) {
        ApiRequests.requestNoArgs();
        StringUtils2.clearUserData();
        ShareManager.getInstance().clear(activity);
        // finishAll closes every tracked activity, but the activity passed in still starts
        // LoginActivity and then finishes itself, so the login screen is the one left running.
        ActivityTracker.getInstance().finishAll();
        // 清除通知
        NotificationManager nm = (NotificationManager) J_Application.instance.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, so none remain once the user
        // data is cleared.
        nm.cancelAll();
        BaiduPushManager.getInstance().stop();

        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void showCount(int count) {
        // Appending to an empty string turns the int into text; setText with a bare int would
        // treat it as a string resource id.
        coinsText.setText("" + count);
    }

    @Override
    public void showSaveResult(boolean b) {

    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(mContext, s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the attachView call in initViews and runs after super.onDestroy.
        presenter.detachView();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // Only events with the eventbus_user_coin id change the display, and they take the same
        // showCount path the presenter uses, with the coin count read from the event; any other
        // event is ignored.
        if (event.getEvent().getEventId() == R.id.eventbus_user_coin) {
            showCount(event.getEvent().getCoins());
        }
    }
}
