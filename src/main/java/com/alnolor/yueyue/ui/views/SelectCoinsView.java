/*
 * Lets the user pick a coin amount in a number field, with add and subtract buttons that step by
 * ten. The amount is clamped between a set minimum and 1000, and each accepted value is reported
 * to an optional listener. When the compared amount is below the minimum, the picker is swapped
 * for a label that opens the top-up screen; a step that goes above that amount shows a not-enough
 * dialog instead. setMinCoin should be called before setCurrentCoin, because the latter compares
 * against minCoin and resets the text to it.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.date.TopUpActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

public class SelectCoinsView extends RelativeLayout {
    /**
     * The same upper limit is written as the literal 1000 in onTextChanged and setViewState.
     */
    private final int MAX_COINS = 1000;

    /**
     * The amount each add or subtract click moves the value by.
     */
    private int CONSTANT_COINS = 10;
    /**
     * Lower bound for the value, and the threshold below which the picker is replaced by the
     * not-sufficient label.
     */
    private int minCoin;
    /**
     * Compared with minCoin to pick the layout, and with each stepped value to decide whether to
     * show the not-enough dialog.
     */
    private int currentCoin;

    private Context mContext;

    @Bind(R.id.select_coins_add)
    ImageView mSelectCoinsAdd;
    @Bind(R.id.select_coins_subtract)
    ImageView mSelectCoinsSubtract;
    @Bind(R.id.select_coins_num)
    EditText mSelectCoinsNum;
    @Bind(R.id.select_coins_not_sufficient)
    TextView mSelectCoinsNotSufficient;
    @Bind(R.id.select_coins_icon)
    ImageView mSelectCoinsIcon;

    public SelectCoinsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectCoinsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept for showing the dialog and starting TopUpActivity.
        mContext = context;
        // With attachToRoot true, inflate returns this view itself, so the bound fields come from
        // the inflated children.
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.select_coins_view, this, true);
        ButterKnife.bind(this,rootView);
    }

    @OnFocusChange(R.id.select_coins_num)
    public void onFocusChange(boolean hasFocus){
        if(!hasFocus){
            // Leaving the field fixes typed values that are out of range and updates the buttons.
            setViewState();
        }
    }

    public void setMinCoin(int minCoin){
        this.minCoin = minCoin;
        // Setting the text fires onTextChanged, so the listener receives the minimum. Subtract is
        // disabled because the value now sits at the floor.
        mSelectCoinsNum.setText(minCoin + "");
        mSelectCoinsSubtract.setEnabled(false);
    }

    public void setCurrentCoin(int currentCoin){
        this.currentCoin = currentCoin;
        showNotSufficientView();
    }

    private void showNotSufficientView(){
        // If the amount is below the minimum, both buttons are disabled and only the label shows.
        // Otherwise the value is reset to minCoin and add is enabled; subtract is not touched
        // here.
        if(currentCoin < minCoin){
            mSelectCoinsSubtract.setEnabled(false);
            mSelectCoinsAdd.setEnabled(false);
            mSelectCoinsNum.setVisibility(View.GONE);
            mSelectCoinsIcon.setVisibility(View.GONE);
            mSelectCoinsNotSufficient.setVisibility(View.VISIBLE);
        }else{
            mSelectCoinsNum.setVisibility(View.VISIBLE);
            mSelectCoinsIcon.setVisibility(View.VISIBLE);
            mSelectCoinsNotSufficient.setVisibility(View.GONE);
            mSelectCoinsNum.setText(minCoin + "");
            mSelectCoinsAdd.setEnabled(true);
        }
    }

    @OnClick({R.id.select_coins_add,R.id.select_coins_subtract})
    public void onClick(View view) {
        // Clearing focus runs onFocusChange(false) first, so a typed value is clamped before it is
        // read below.
        mSelectCoinsNum.clearFocus();
        int coinsNum = StringUtils2.toInt(mSelectCoinsNum.getText().toString());
        int addCoins;
        switch (view.getId()) {
            case R.id.select_coins_add:
                // For example, 990 + 10 = 1000 meets the limit, so the field shows 1000 and add is
                // disabled.
                addCoins = coinsNum + CONSTANT_COINS;
                if(addCoins >= MAX_COINS){
                    mSelectCoinsAdd.setEnabled(false);
                    mSelectCoinsNum.setText(MAX_COINS + "");
                }else{
                    mSelectCoinsNum.setText(addCoins + "");
                }
                mSelectCoinsSubtract.setEnabled(true);
                // The unclamped sum is compared. With currentCoin 50 and the field at 50, the
                // field shows 60 and the dialog opens.
                if(addCoins > currentCoin){
                    showTopUp();
                }
                break;
            case R.id.select_coins_subtract:
                // For example, with minCoin 20 and the field at 25, 25 − 10 = 15 is at or below
                // the floor, so the field shows 20 and subtract is disabled.
                addCoins = coinsNum - CONSTANT_COINS;
                if(addCoins <= minCoin){
                    mSelectCoinsSubtract.setEnabled(false);
                    mSelectCoinsNum.setText(minCoin + "");
                }else{
                    mSelectCoinsNum.setText(addCoins + "");
                }
                mSelectCoinsAdd.setEnabled(true);
                // The sum checked here is unclamped, so a value below the floor can still be
                // compared.
                if(addCoins > currentCoin){
                    showTopUp();
                }
                break;

        }
    }

    private void showTopUp(){
        DialogUtils.showCoinsNotEnoughDialog(mContext);
    }

    @Override
    public void setEnabled(boolean enabled){
        mSelectCoinsNum.clearFocus();
        mSelectCoinsNum.setEnabled(enabled);
        onFocusChange(false);
    }


    @OnTextChanged(R.id.select_coins_num)
    void onTextChanged(CharSequence s) {
        int value = StringUtils2.toInt(s.toString());
        // Replacing the text fires this method again with 1000, which then reaches the listener,
        // so the listener never gets a value above 1000.
        if (value > 1000) {
            mSelectCoinsNum.setText("1000");
        }else{
            // The listener is optional, and values are simply not reported when none is set.
            if(mListener != null){
                mListener.selectCoinsNum(value);
            }
        }

    }

    private void setViewState() {
        int coins = StringUtils2.toInt(mSelectCoinsNum.getText().toString());
        // For example, with minCoin 20, typing 5 resets the field to 20 and disables subtract. A
        // value in between re-enables both buttons.
        if (coins <= minCoin) {
            if(coins < minCoin){
                mSelectCoinsNum.setText(minCoin + "");
            }
            mSelectCoinsSubtract.setEnabled(false);
        } else if (coins >= 1000) {
            if(coins > 1000){
                mSelectCoinsNum.setText(1000 + "");
            }
            mSelectCoinsAdd.setEnabled(false);
        } else {
            mSelectCoinsSubtract.setEnabled(true);
            mSelectCoinsAdd.setEnabled(true);
        }
        // setText moves the cursor to the start, so this puts it back after the last digit.
        mSelectCoinsNum.setSelection(mSelectCoinsNum.getText().toString().length());
    }

    private SelectCoinsNumListener mListener;

    public void setSelectCoinsNumListener(SelectCoinsNumListener listener){
        this.mListener= listener;
    }
    /**
     * 选择豆数callback
     */
    public interface SelectCoinsNumListener{
        /**
         * Called with each value up to 1000 as the field's text changes.
         */
        void selectCoinsNum(int coinNum);
    }

    @OnClick(R.id.select_coins_not_sufficient)
    public void notSufficient(){
        // Opens the top-up screen from the context given at construction.
        Intent intent = new Intent(mContext, TopUpActivity.class);
        mContext.startActivity(intent);
    }
}
