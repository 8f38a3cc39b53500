/*
 * Bottom-anchored dialog where the user picks how many coins to pay to apply for a date, shown
 * with the venue's picture, name, price, distance and address. The date details arrive as the
 * serializable "data" argument. bindData fills the views and seeds the pay amount with the preset
 * minimum, PayNumListener keeps that amount current, and ApplyClickListener validates it on
 * submit. The coin balance comes from UserProfilePresenter, started in onViewCreated, and from
 * coin events on the event bus; both end in showCount, which stores it in currentCoin. Callers
 * should call setActivity and setApplyListener before showing the dialog, because onStart,
 * recharge and submit read those fields.
 */
package com.alnolor.yueyue.ui.dialog.date;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.UserProfilePresenter;
import com.alnolor.yueyue.data.beans.date.DateDetailInfoBean;
import com.alnolor.yueyue.date.view.SettingView;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.views.SelectCoinsView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.greenrobot.eventbus.Subscribe;

public class DateApplyDialog extends DialogFragment implements SettingView {
    public interface ApplyListener {
        public void onApply(int payNum);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);

        // Coin events that arrive while the view fields are unbound still update currentCoin,
        // thanks to the null check in showCount.
        EventBusManager.getInstance().register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_apply, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the screen width of the activity given to setActivity, keeps its
        // height to its content, and pins it to the bottom with the bottom animation style.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = StringUtils2.getScreenWidth(activity);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a "data" argument, the empty bean created with the field is kept. bindData runs
        // here, after onCreateView has bound the views.
        if (getArguments() != null && getArguments().containsKey("data")) {
            detailInfo = (DateDetailInfoBean) getArguments().getSerializable("data");
        }
        bindData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        EventBusManager.getInstance().unregister2(this);
    }

    /**
     * Resets myPayNum to the preset minimum on every run, so the submitted amount starts at the
     * minimum until the selector reports another value.
     */
    private void bindData() {
        int preNum = detailInfo.appointment_info.preset_gold;
        detailInfo.myPayNum = preNum;
        dialogDateApplyPaynum.setMinCoin(preNum);

        HttpManager.getInstance().loadImage(this, detailInfo.shop_info.image, stepTwoIcon, R.drawable.pic_default_square, R.drawable.pic_default_square);
        stepTwoTitle.setText(detailInfo.shop_info.name);
        // Html.fromHtml turns each &#160; into a non-breaking space. A price of 50 and a distance
        // of 1.2 show as ￥50, then three spaces, then 1.2km.
        stepTwoDistance.setText(Html.fromHtml("￥" + detailInfo.shop_info.price + "&#160;&#160;&#160;" + detailInfo.shop_info.distance + "km"));
        stepTwoAddr.setText(detailInfo.shop_info.addr);

        dialogDateApplyPaynum.setSelectCoinsNumListener(new PayNumListener(this));

        // A single ApplyClickListener serves both buttons and tells them apart by view id.
        dialogDateApplySubmit.setOnClickListener(clickListener);
        dialogDateApplyCancel.setOnClickListener(clickListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter answers through the SettingView methods. Of the callbacks implemented
        // here, only showCount does any work.
        presenter = new UserProfilePresenter();
        presenter.attachView(this);
        presenter.loadProfile();
    }

    @Override
    public void showSaveResult(boolean rs) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showCount(int coins) {
        // The balance is stored before any view is touched, so the submit check can use it even
        // when the coin selector is unbound. Until a count arrives, currentCoin stays 0, so any
        // positive pay amount leads to the recharge prompt.
        DialogUtils.dismissLoading(getContext());
        currentCoin = coins;
        if (dialogDateApplyPaynum != null) {
            dialogDateApplyPaynum.setCurrentCoin(coins);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Subscribe
    public void onEventMainThread(BusEvent event) {
        switch (event.getEvent().getEventId()) {
            case R.id.eventbus_user_coin:
                showCount(event.getEvent().getCoins());
                break;
        }
    }

    /**
     * Replaced by the "data" argument in onActivityCreated. The listeners in this package read and
     * write it, and myPayNum holds the amount being paid.
     */
    DateDetailInfoBean detailInfo = new DateDetailInfoBean();
    @Bind(R.id.dialog_date_apply_paytitle)
    TextView dialogDateApplyPaytitle;
    @Bind(R.id.dialog_date_apply_paynum)
    SelectCoinsView dialogDateApplyPaynum;
    @Bind(R.id.dialog_date_apply_cancel)
    Button dialogDateApplyCancel;
    @Bind(R.id.dialog_date_apply_submit)
    Button dialogDateApplySubmit;
    @Bind(R.id.step_two_icon)
    ImageView stepTwoIcon;
    @Bind(R.id.step_two_title)
    TextView stepTwoTitle;
    @Bind(R.id.step_two_distance)
    TextView stepTwoDistance;
    @Bind(R.id.step_two_addr)
    TextView stepTwoAddr;

    /**
     * Built with this at construction time, before any view exists. It reads the dialog's fields
     * only when a click arrives.
     */
    private View.OnClickListener clickListener = new ApplyClickListener(this);


    private UserProfilePresenter presenter;
    /**
     * Latest known coin balance. ApplyClickListener offers a recharge when myPayNum is larger than
     * it.
     */
    int currentCoin = 0;

    ApplyListener applyListener;

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    FragmentActivity activity;

    public DateApplyDialog setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }
}
