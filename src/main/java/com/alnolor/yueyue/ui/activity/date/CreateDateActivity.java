/*
 * Lets the user compose a date by choosing the wanted sex, one or several people, and who pays,
 * then picking a time and a place. The bound buttons act as choice groups inside onClick, and
 * three int fields record each choice; defaults are set once in initViews. Time and place are
 * filled in when bus events carrying them reach onEventMainThread. Each of those events calls
 * updateNextButton, which enables the next-step title button only when every choice is set, and an
 * event for a created date closes the screen. Cached city and category lists are fetched over the
 * network only when they are empty.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateCategoryBean;
import com.alnolor.yueyue.data.beans.DateCityBean;
import com.alnolor.yueyue.data.beans.DateGoodsBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.DateCategoryListRequest;
import com.alnolor.yueyue.request.DateCityListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.dialog.ScrollPickerDialog;
import com.alnolor.yueyue.ui.dialog.SelectDateTimeDialog;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class CreateDateActivity extends CommTitleActivity {
    @Bind(R.id.create_date_sex_male)
    Button mCreateDateSexMale;
    @Bind(R.id.create_date_sex_female)
    Button mCreateDateSexFemale;
    @Bind(R.id.create_date_sex_unlimited)
    Button mCreateDateSexUnlimited;

    @Bind(R.id.create_date_num_one)
    Button mCreateDateNumOne;
    @Bind(R.id.create_date_num_multi)
    Button mCreateDateNumMulti;

    @Bind(R.id.create_date_cost_aa)
    Button mCreateDateCostAa;
    @Bind(R.id.create_date_cost_mine)
    Button mCreateDateCostMine;
    @Bind(R.id.create_date_cost_your)
    Button mCreateDateCostYour;

    @Bind(R.id.create_date_time)
    TextView mCreateDateTime;
    @Bind(R.id.create_date_place)
    TextView mCreateDatePlace;
    @Bind(R.id.create_date_introduce)
    EditText mCreateDateIntroduce;

    @Bind(R.id.create_date_place_icon)
    ImageView mCreateDatePlaceIcon;
    @Bind(R.id.create_date_place_title)
    TextView mCreateDatePlaceTitle;
    @Bind(R.id.create_date_place_distance)
    TextView mCreateDatePlaceDistance;
    @Bind(R.id.create_date_place_addr)
    TextView mCreateDatePlaceAddr;
    @Bind(R.id.create_date_place_layout)
    LinearLayout mCreateDatePlaceLayout;

    //-1没选择,0女生,1男生,2不限
    int sexChoice = -1;
    //-1没选择,0一人,1多人
    int peopleChoice = -1;
    //-1没选择,0AA,1我请客,2你请客
    int costChoice = -1;
    /**
     * Size picked for a multi-person date, where 0 means none yet. Choosing one person resets it
     * to 0, and the first tap on multi replaces 0 with 99 as the picker's starting value.
     */
    int peopleCount = 0;

    /**
     * The title bar has cancel on the left and next step on the right. The right button starts
     * disabled, and in this class only updateNextButton turns it on. Its click handler receives
     * this activity.
     */
    @Override
    protected void handleTitleViews(TextView centerTitle, Button titleLeftButton, Button titleRightButton) {
        centerTitle.setText(R.string.create_date);
        titleLeftButton.setText(R.string.cancel);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleRightButton.setText(R.string.next_step);
        titleRightButton.setBackgroundColor(getResources().getColor(R.color.background_white));
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setEnabled(false);
        titleRightButton.setOnClickListener(new CreateDateSubmitListener(this));
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_create_date, null);
    }

    @Override
    protected void initViews() {
        // ButterKnife.bind must come before initDefaults, which calls setEnabled on the bound
        // buttons and would hit null fields otherwise.
        ButterKnife.bind(this);
        initDefaults();

        setSwipeBackEnable(true);
    }

    /**
     * Puts each group into the state that tapping male, one person and AA would give. After
     * initViews the three choice fields are therefore never -1.
     */
    private void initDefaults() {
        //检查性别，默认男生
        mCreateDateSexFemale.setEnabled(true);
        mCreateDateSexMale.setEnabled(false);
        mCreateDateSexUnlimited.setEnabled(true);
        sexChoice = 1;
        //检查人数，默认一人
        mCreateDateNumOne.setEnabled(false);
        mCreateDateNumMulti.setEnabled(true);
        peopleChoice = 0;
        //谁请客，默认AA制
        mCreateDateCostAa.setEnabled(false);
        mCreateDateCostMine.setEnabled(true);
        mCreateDateCostYour.setEnabled(true);
        costChoice = 0;

        //根据UserManager里的数据判断是否先要请求网络以获取城市开放列表和类别列表
        ArrayList<DateCityBean> dateCityList = UserManager.getDateCityList();
        // The request is sent only when the list cached in UserManager is null or empty; a
        // non-empty cache skips the network call.
        if (dateCityList == null || dateCityList.size() <= 0) {
            DateCityListRequest dateCityListRequest = new DateCityListRequest(null);
            dateCityListRequest.send();
        }
        ArrayList<DateCategoryBean> dateCategoryList = UserManager.getDateCategories();
        if (dateCategoryList == null || dateCategoryList.size() <= 0) {
            DateCategoryListRequest dateCategoryListRequest = new DateCategoryListRequest(null);
            dateCategoryListRequest.send();
        }
    }

    @OnClick(
            {
                    R.id.create_date_sex_male, R.id.create_date_sex_female, R.id.create_date_sex_unlimited,
                    R.id.create_date_num_one, R.id.create_date_num_multi,
                    R.id.create_date_cost_aa, R.id.create_date_cost_mine, R.id.create_date_cost_your,
                    R.id.create_date_time, R.id.create_date_place,
                    R.id.create_date_place_icon, R.id.create_date_place_title, R.id.create_date_place_distance,
                    R.id.create_date_place_addr, R.id.create_date_place_layout
            }
    )
    public void onClick(View v) {
        // In the sex and cost groups the button just chosen is disabled, so it can't be tapped
        // again, while its siblings are re-enabled. The matching field holds that button's code,
        // as listed in the field comments.
        switch (v.getId()) {
            case R.id.create_date_sex_male:
                mCreateDateSexFemale.setEnabled(true);
                mCreateDateSexMale.setEnabled(false);
                mCreateDateSexUnlimited.setEnabled(true);
                sexChoice = 1;
                break;
            case R.id.create_date_sex_female:
                mCreateDateSexFemale.setEnabled(false);
                mCreateDateSexMale.setEnabled(true);
                mCreateDateSexUnlimited.setEnabled(true);
                sexChoice = 0;
                break;
            case R.id.create_date_sex_unlimited:
                mCreateDateSexFemale.setEnabled(true);
                mCreateDateSexMale.setEnabled(true);
                mCreateDateSexUnlimited.setEnabled(false);
                sexChoice = 2;
                break;
            case R.id.create_date_num_one:
                mCreateDateNumOne.setEnabled(false);
                mCreateDateNumMulti.setEnabled(true);
                peopleChoice = 0;
                // Going back to one person drops any stored count and restores the multi button's
                // outlined look and its plain "多人" label, which the multi branch replaced.
                peopleCount = 0;
                mCreateDateNumMulti.setBackgroundResource(R.drawable.background_circule_blue_stroke_bg);
                mCreateDateNumMulti.setTextColor(getResources().getColor(R.color.text_normal_blue));
                mCreateDateNumMulti.setText("多人");
                break;
            // Unlike the other choices, multi is never disabled, so tapping it again reopens the
            // picker; its filled background and white text mark it as chosen instead. With
            // peopleCount 0 the picker opens at "99". Once a nonzero count is stored, it opens at
            // that count.
            case R.id.create_date_num_multi:
                mCreateDateNumOne.setEnabled(true);
                mCreateDateNumMulti.setBackgroundResource(R.drawable.background_circule_bluemain_bg);
                mCreateDateNumMulti.setTextColor(getResources().getColor(R.color.text_normal_white));
                if (peopleCount == 0) {
                    peopleCount = 99;
                }
                peopleChoice = 1;
                // The chosen value goes to CreateDateNumChooseListener, which is given this
                // activity.
                new ScrollPickerDialog(mContext, R.style.dialog, 23)
                        .setOnChooseListener(new CreateDateNumChooseListener(this))
                        .setDefault("" + peopleCount)
                        .show();
                break;
            case R.id.create_date_cost_aa:
                mCreateDateCostAa.setEnabled(false);
                mCreateDateCostMine.setEnabled(true);
                mCreateDateCostYour.setEnabled(true);
                costChoice = 0;
                break;
            case R.id.create_date_cost_mine:
                mCreateDateCostAa.setEnabled(true);
                mCreateDateCostMine.setEnabled(false);
                mCreateDateCostYour.setEnabled(true);
                costChoice = 1;
                break;
            case R.id.create_date_cost_your:
                mCreateDateCostAa.setEnabled(true);
                mCreateDateCostMine.setEnabled(true);
                mCreateDateCostYour.setEnabled(false);
                costChoice = 2;
                break;
            case R.id.create_date_time:
                // Shown through the support fragment manager, tagged with the simple name of its
                // class. This method sets the time text only when an eventbus_selected_date_time
                // event arrives.
                new SelectDateTimeDialog().show(getSupportFragmentManager(), SelectDateTimeDialog.class.getSimpleName());
                break;
            case R.id.create_date_place:
            case R.id.create_date_place_icon:
            case R.id.create_date_place_title:
            case R.id.create_date_place_distance:
            case R.id.create_date_place_addr:
            case R.id.create_date_place_layout:
                // All six place views open the same place screen. Before a choice the place text
                // is shown; after one, the layout with icon, title, distance and address is shown.
                startActivity(new Intent(mContext, SelectDatePlaceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Place last chosen, set by the selected-place event. It stays null until then, which keeps
     * next step disabled.
     */
    DateGoodsBean selectedGoods;

    /**
     * 检测下一步用的按钮的可用性
     */
    private void updateNextButton() {
        // The time counts as set once its text is non-blank after trimming.
        String time = mCreateDateTime.getText().toString().trim();
        // A null selectedGoods and an empty addr both count as no place, so a place whose addr is
        // "" still leaves the button disabled.
        String addrId = selectedGoods != null ? selectedGoods.addr : "";

        // Any choice field at -1 disables the button. Because initDefaults sets them to 1, 0 and
        // 0, in practice the time and the place decide the result.
        if (costChoice >= 0 && peopleChoice >= 0 && sexChoice >= 0
                && !StringUtils2.isEmpty(time)
                && !StringUtils2.isEmpty(addrId)
                ) {
            titleRightButton.setEnabled(true);
        } else {
            titleRightButton.setEnabled(false);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        switch (event.getEvent().getEventId()) {
            // An event for a created date closes this screen.
            case R.id.eventbus_has_create_date:
                finish();
                break;
            case R.id.eventbus_selected_date_place:
                // The cast assumes the event object is a DateGoodsBean; an object of any other
                // type throws ClassCastException here.
                selectedGoods = (DateGoodsBean) event.getEvent().getObject();
                // INVISIBLE, unlike GONE, keeps the prompt's space in the layout while the
                // selected-place block is shown.
                mCreateDatePlace.setVisibility(View.INVISIBLE);
                mCreateDatePlaceLayout.setVisibility(View.VISIBLE);
                mCreateDatePlaceAddr.setText(selectedGoods.addr);
                // For example, price 50 and distance 1.2 give "￥50  1.2km", with two spaces
                // between the parts.
                String content = "￥" + selectedGoods.price + "  " + selectedGoods.distance + "km";
                mCreateDatePlaceDistance.setText(content);
                mCreateDatePlaceTitle.setText(selectedGoods.name);
                HttpManager.getInstance().loadImage(mContext, selectedGoods.image, mCreateDatePlaceIcon, R.drawable.error_no_data, R.drawable.error_no_data);
                // Re-checks after each place or time change, since only these two events call
                // updateNextButton.
                updateNextButton();
                break;
            case R.id.eventbus_selected_date_time:
                String selectDateTime = (String) event.getEvent().getObject();
                // Stores the picked time as the shown text, which updateNextButton reads back from
                // this view.
                mCreateDateTime.setText(selectDateTime);
                updateNextButton();
                break;
            default:
                break;
        }
    }
}
