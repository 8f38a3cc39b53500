/*
 * Lets the user pick a date city from a list laid out as tags in a FlowLayout. initViews reads the
 * current city from the "cityName" extra and sends a GenericRequest whose result goes to
 * CityListCallback. showCityTags turns cityList into one tag per entry and disables the tag
 * matching selectedCity.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.GenericRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.views.FlowLayout;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 约会城市列表
 */
public class DateCitySelectActivity extends CommTitleActivity{

    public FlowLayout flowLayout;
    public Button confirmBtn;
    public ArrayList<String> cityList = new ArrayList<>();
    /**
     * Stays empty when no "cityName" extra is given, in which case no tag starts disabled.
     */
    public String selectedCity = "";
    /**
     * The current city's tag, set by showCityTags when a match is found.
     */
    public TextView selectedView;
    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("重选城市");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_date_city_select, null);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("cityName")){
            selectedCity = getIntent().getStringExtra("cityName");
        }
        flowLayout = (FlowLayout) findViewById(R.id.dateCitySelectView);
        confirmBtn = (Button) findViewById(R.id.dateCitySelectBtn);
        // clickListener is declared at the bottom, but field initializers run at construction, so
        // it is already set here.
        confirmBtn.setOnClickListener(clickListener);

        loadCities();

    }

    private void loadCities() {
        showLoading();
        new GenericRequest(new CityListCallback(DateCitySelectActivity.this)).send();
    }

    final void showCityTags() {
        // Old tags are cleared first, so calling this again does not add duplicates.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < cityList.size(); i++) {

            String str = cityList.get(i);
            TextView tv = (TextView) inflater.inflate(R.layout.item_date_city_list_layout, flowLayout, false);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.x30);
            lp.topMargin = getResources().getDimensionPixelSize(R.dimen.y30);
            tv.setText(str);
            // Each listener gets the entry's index in cityList and its own tag view.
            tv.setOnClickListener(new CityItemClickListener(this, i, tv));

            // The comparison is an exact, case-sensitive match. For example, if selectedCity
            // equals the third entry, only the third tag is disabled.
            if (!StringUtils2.isEmpty(selectedCity) && selectedCity.equals(str)){
                tv.setEnabled(false);
                selectedView = tv;
            }else {
                tv.setEnabled(true);
            }

            flowLayout.addView(tv, lp);
        }
    }
    private View.OnClickListener clickListener = new DateCitySelectClickListener(this);

}
