/*
 * Top-up screen: the user picks a coin amount from a fixed list and pays with one of two payment
 * methods. pay() submits a pay-list request whose response goes to TopUpPayResponseListener.
 * Payment outcomes arrive as bus events that set paySuccess and schedule refreshTask after 1.5 s.
 * showCount receives each loaded balance, publishes it on the event bus, and either records it as
 * the baseline, schedules another refresh while it is unchanged after a success, or finishes once
 * it differs. handler and refreshTask are shared by these steps, and pending runs are cancelled in
 * pay and onDestroy.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.chat.presenter.UserProfilePresenter;
import com.alnolor.yueyue.date.view.SettingView;
import com.alnolor.yueyue.request.PayListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.TopUpAdapter;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 充值界面
 */
public class TopUpActivity extends CommTitleActivity implements SettingView {

    @Bind(R.id.top_up_own_coins)
    TextView mTopUpOwnCoins;
    @Bind(R.id.top_up_list)
    ListView mTopUpList;
    @Bind(R.id.top_up_by_zhifubao)
    LinearLayout mTopUpByZhifubao;
    @Bind(R.id.top_up_by_wechat)
    LinearLayout mTopUpByWechat;
    /**
     * The fixed coin amounts shown in the list; a list position indexes this array. selectedCoins
     * starts at 100, the first option.
     */
    int[] coinOptions = {100, 200, 300, 500, 1000};
    UserProfilePresenter presenter;
    private TopUpAdapter adapter;
    private int selectedCoins = 100;
    /**
     * The balance recorded while no success has been seen. After a success event, showCount
     * compares reloaded balances against it to tell when the top-up has landed.
     */
    private int ownCoins = 0;
    private Handler handler = new TopUpHandler(this);
    private Runnable refreshTask = new TopUpRunnable(this);
    private float exchangeRate;
    private boolean paySuccess;

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_top_up, null);
    }

    @Override
    protected void handleTitleViews(TextView titleContent, Button leftButton, Button rightButton) {
        titleContent.setText(R.string.top_up_coin);
        leftButton.setText(R.string.go_back);
        leftButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        ButterKnife.bind(this);
        mTopUpOwnCoins.setText("--");
        paySuccess = false;
        exchangeRate = UserManager.getServicePrice();
        // A non-positive service price falls back to 0.1, and the adapter receives that rate
        // together with the coin options.
        if (exchangeRate <= 0) {
            exchangeRate = 0.1F;
        }
        adapter = new TopUpAdapter(coinOptions, exchangeRate);
        mTopUpList.setAdapter(adapter);
        presenter = new UserProfilePresenter();
        presenter.attachView(this);
        presenter.loadProfile();
    }

    @OnItemClick(R.id.top_up_list)
    public void selectCoins(int position) {
        // position comes straight from the list item click and must be within the five coinOptions
        // entries.
        adapter.setSelected(position);
        selectedCoins = coinOptions[position];
    }

    //充值
    @OnClick({R.id.top_up_by_zhifubao, R.id.top_up_by_wechat})
    public void pay(View view) {
        // 1:支付宝 2:微信
        int payType = 2;
        showLoading();
        // Cancels any refresh still pending from an earlier payment before a new payment starts.
        handler.removeCallbacks(refreshTask);
        // A view id other than the two buttons keeps the default payType of 2.
        switch (view.getId()) {
            case R.id.top_up_by_zhifubao:
                payType = 1;
                break;
            case R.id.top_up_by_wechat:
                payType = 2;
                break;
        }
        PayListRequest mPayListRequest = new PayListRequest(new TopUpPayResponseListener(this, payType));
        mPayListRequest.submitPayList(payType, selectedCoins);
    }

    @Override
    public void showCount(int ownCoins) {
        mTopUpOwnCoins.setText(ownCoins + "");
        //事件发布
        EventBean bean = new EventBean();
        bean.setEventId(R.id.eventbus_user_coin);
        bean.setCoins(ownCoins);
        // Every loaded balance is published under eventbus_user_coin for other subscribers,
        // whether or not a payment happened.
        EventBusManager.getInstance().post2(new EventMessage(bean));
        // Example: the baseline is 300 and a success event arrives. A reload that returns 300
        // schedules another try after 1.5 s, and one that returns 400 finishes the screen.
        if (!paySuccess) {
            this.ownCoins = ownCoins;
        } else {
            if (this.ownCoins == ownCoins) {
                handler.postDelayed(refreshTask, 1500L);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showSaveResult(boolean ok) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh so it does not run after the activity is destroyed.
        handler.removeCallbacks(refreshTask);
        presenter.detachView();
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // Success and failure events both show loading and reload the balance after 1.5 s. Only
        // paySuccess differs, and it decides in showCount whether the balance becomes a new
        // baseline or is compared with the old one.
        if (event.getEvent().getEventId() == R.id.event_bus_pay_result_wx_ok || event.getEvent().getEventId() == R.id.event_bus_pay_result_ali_ok) {
            paySuccess = true;
            showLoading();
            handler.postDelayed(refreshTask, 1500L);
        } else if (event.getEvent().getEventId() == R.id.event_bus_pay_result_wx_fail || event.getEvent().getEventId() == R.id.event_bus_pay_result_ali_fail) {
            paySuccess = false;
            showLoading();
            handler.postDelayed(refreshTask, 1500L);
        }
    }
}
