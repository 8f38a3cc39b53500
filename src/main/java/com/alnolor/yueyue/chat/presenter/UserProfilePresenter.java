/*
 * Sends two settings requests. loadProfile asks for the coin sum and shows a loading dialog unless
 * the view is SettingMainActivity. loadSettings submits the uid. Both pass their results to
 * callbacks built with this presenter.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.date.view.SettingView;
import com.alnolor.yueyue.request.GoldCoinSumRequest;
import com.alnolor.yueyue.request.UidRequest;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;

public class UserProfilePresenter extends BasePresenter<SettingView> {


    public void loadProfile() {
        if (view != null && !(view instanceof SettingMainActivity)) {
            view.showLoading("加载中...");
        }
        new GoldCoinSumRequest(new LoadingResultCallback(this)).send().execute(view);
    }

    public void loadSettings() {
        UidRequest request = new UidRequest(new BooleanResultCallback(this));
        request.submitUid().execute(view);
    }

}
