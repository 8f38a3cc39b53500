/*
 * Second step of creating a date. It shows the place passed in launch extras, asks a
 * UserProfilePresenter to load settings and profile, and submits the CreateDateBean through
 * CreateDateRequest when the create button passes the coin checks. The SettingView callbacks feed
 * the state that onClick reads. showCount sets ownCoins, and showSaveResult switches between a
 * free first date (minDeposit 0) and a normal one (minDeposit 20). initViews must bind views
 * before initData touches them.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.CreateDateBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.chat.presenter.UserProfilePresenter;
import com.alnolor.yueyue.date.view.SettingView;
import com.alnolor.yueyue.request.CreateDateRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.views.SelectCoinsView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 创建约会第二步
 */
public class CreateStepTwoActivity extends CommTitleActivity implements SettingView {

    @Bind(R.id.step_two_icon)
    ImageView mStepTwoIcon;
    @Bind(R.id.step_two_title)
    TextView mStepTwoTitle;
    @Bind(R.id.step_two_distance)
    TextView mStepTwoDistance;
    @Bind(R.id.step_two_addr)
    TextView mStepTwoPerAddr;
    @Bind(R.id.step_two_coins)
    TextView mStepTwoCoins;
    @Bind(R.id.step_two_desc)
    TextView mStepTwoDesc;
    @Bind(R.id.step_two_create_date)
    Button mStepTwoCreateDate;
    @Bind(R.id.step_two_cost_seek)
    SeekBar mStepTwoCostSeek;
    @Bind(R.id.step_two_deposit_free)
    TextView mStepTwoDepositFree;
    @Bind(R.id.step_two_deposit_coin)
    SelectCoinsView mStepTwoDepositCoin;
    @Bind(R.id.step_two_deposit_layout)
    LinearLayout mStepTwoDepositLayout;
    @Bind(R.id.step_two_own_coins)
    TextView mOwnCoins;
    /**
     * Read from the "ext" extra; onClick fills in the remaining fields and submits it.
     */
    CreateDateBean dateBean;
    private UserProfilePresenter presenter;
    /**
     * Coin balance, 0 until showCount runs; while it stays below 20, a non-free date is refused.
     */
    int ownCoins = 0;
    /**
     * Deposit floor given to the deposit picker and sent with the request; showSaveResult sets it
     * to 0 for a first date and 20 otherwise.
     */
    int minDeposit = 20;
    int presetGold = 0;

    /**
     * Set by showSaveResult; when true, onClick skips both coin checks.
     */
    private boolean freeDate = false;

    private SelectCoinsView.SelectCoinsNumListener mSelectCoinsNumListener = new CreateStepTwoCoinsListener(CreateStepTwoActivity.this);
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new CreateStepTwoCostListener(CreateStepTwoActivity.this);


    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        left.setVisibility(View.VISIBLE);
        left.setText(R.string.previous_step);
        title.setText(R.string.create_date);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_create_step_two, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        ButterKnife.bind(this);
        initData();
        // Listeners are attached after initData, so the setProgress(25) call there does not reach
        // the seek-bar listener.
        mStepTwoDepositCoin.setSelectCoinsNumListener(mSelectCoinsNumListener);
        mStepTwoCostSeek.setOnSeekBarChangeListener(mSeekBarListener);
    }

    private void initData() {
        mStepTwoDepositCoin.setMinCoin(minDeposit);
        presenter = new UserProfilePresenter();
        presenter.loadSettings();
        presenter.loadProfile();
        presenter.attachView(this);
        // Placeholder balance shown until showCount supplies a real one.
        mOwnCoins.setText(getString(R.string.own_coins, "--"));
        presetGold = 10;
        mStepTwoCoins.setText(getString(R.string.alnolor_coins, presetGold));
        mStepTwoCostSeek.setProgress(25);
        if (getIntent().hasExtra("ext")) {
            dateBean = getIntent().getParcelableExtra("ext");
            if (dateBean != null) mStepTwoTitle.setText(getIntent().getStringExtra("title"));
            // The image is loaded from the "photoUrl" extra whether or not the parcelable bean was
            // null.
            HttpManager.getInstance().loadImage(mContext, getIntent().getStringExtra("photoUrl"), mStepTwoIcon, R.drawable.error_no_data, R.drawable.error_no_data);
        }

        String perAddr = getIntent().getStringExtra("date_address");
        String distance = getIntent().getStringExtra("avg_price");
        mStepTwoPerAddr.setText(perAddr);
        mStepTwoDistance.setText(distance);
        // Written unconditionally, so the launching intent must carry a non-null "ext" bean. A
        // value of 1 makes onClick send presetGold instead of 0.
        dateBean.sign_up_way = 1;
    }

    @OnClick({R.id.step_two_coins, R.id.step_two_create_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.step_two_coins:

                break;
            case R.id.step_two_create_date:
                // Example: with freeDate false and ownCoins 15, the not-enough-coins dialog shows
                // and nothing is sent. With ownCoins 30 and minDeposit 20, the request goes ahead.
                // A first date skips both checks.
                if (!freeDate) {
                    if (ownCoins < 20) {
                        DialogUtils.showCoinsNotEnoughDialog(mContext);
                        return;
                    }
                    if (minDeposit < 20) {
                        ToastUtils.show(mContext, getString(R.string.min_deposit_20));
                        return;
                    }
                }

                // With sign_up_way 1 from initData and presetGold 10, preset_gold becomes 10; only
                // a bean whose sign_up_way is 0 sends 0.
                if (dateBean.sign_up_way == 0) dateBean.preset_gold = 0;
                else dateBean.preset_gold = presetGold;
                dateBean.company_id = "1";
                showLoading();
                // minDeposit travels as a separate argument, not inside the bean; the reply is
                // handled by CreateStepTwoResponseListener, which holds this activity.
                new CreateDateRequest(new CreateStepTwoResponseListener(CreateStepTwoActivity.this)).submitCreateDate(dateBean, minDeposit)
                        .execute(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }

    @Override
    public void showCount(int count) {
        // Besides storing the balance for onClick's check, it passes the balance to the deposit
        // picker and refreshes the label. Event-bus coin updates also arrive here.
        ownCoins = count;
        mStepTwoDepositCoin.setCurrentCoin(ownCoins);
        mOwnCoins.setText(getString(R.string.own_coins, ownCoins));
    }

    @Override
    public void showSaveResult(boolean isFirstDate) {
        // A first date hides the deposit picker, shows the free notice and drops the floor to 0,
        // which also lifts the coin checks in onClick. Otherwise the floor is 20, and the
        // description embeds that number.
        if (isFirstDate) {
            mStepTwoDepositFree.setVisibility(View.VISIBLE);
            mStepTwoDepositLayout.setVisibility(View.GONE);
            freeDate = true;
            minDeposit = 0;
            mStepTwoDepositCoin.setMinCoin(minDeposit);
            mStepTwoDesc.setText(R.string.first_date_desc);
        } else {
            freeDate = false;
            mStepTwoDepositLayout.setVisibility(View.VISIBLE);
            mStepTwoDepositFree.setVisibility(View.GONE);
            minDeposit = 20;
            mStepTwoDepositCoin.setMinCoin(minDeposit);
            mStepTwoDesc.setText(getString(R.string.date_deposit_desc, minDeposit));
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // Only coin-change events are handled. The new total goes through showCount so that
        // ownCoins and both views stay in step.
        if (event.getEvent().getEventId() == R.id.eventbus_user_coin) {
            showCount(event.getEvent().getCoins());
        }
    }
}
