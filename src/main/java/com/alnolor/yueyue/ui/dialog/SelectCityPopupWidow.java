/*
 * A full-screen popup for picking a city and then one of its districts from the list UserManager
 * supplies. The constructor sets up the window, binds the two ListViews and calls initView, which
 * finds the preselected city and attaches both adapters. Both adapters read the popup's shared
 * fields directly. Tapping a city swaps mDateDistrictBeen and clears the district choice. Tapping
 * a district posts the chosen ids and names on the default EventBus, tagged
 * eventbus_popup_select_city, and dismisses the popup.
 */
package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateCityBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.PopupSelectDateTitleBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectCityPopupWidow extends PopupWindow {


    @Bind(R.id.popup_select_city)
    ListView mPopupSelectCity;
    @Bind(R.id.popup_select_district)
    ListView mPopupSelectDistrict;
    /**
     * Cities shown in the left list; when isLocation is true, initView cuts it down to the one
     * preselected city.
     */
    private ArrayList<DateCityBean> mDateCityBeen;
    /**
     * Districts of the city at mcityPosition. DistrictAdapter reads this field on every call, so
     * reassigning it and notifying the adapter changes the right-hand list.
     */
    private ArrayList<DateCityBean.AreaEntity> mDateDistrictBeen;

    private String mCurCityId;
    private String mCurDistrictId;
    /**
     * Index of the current city in mDateCityBeen. It stays 0 when mCurCityId matches no entry, so
     * the first city's districts are then shown.
     */
    private int mcityPosition = 0;

    private DistrictAdapter districtAdapter;
    private CityAdapter cityAdapter;

    private boolean isLocation = false;

    public SelectCityPopupWidow(Context context, String cityId, String districtId, boolean isLocation) {
        super(context);
        this.mCurDistrictId = districtId;
        this.mCurCityId = cityId;
        this.isLocation = isLocation;

        View view = View.inflate(context, R.layout.popupwindow_select_city, null);
        setContentView(view);
        //设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the popup's content view receive key events, including the back key handled
        // below.
        setFocusable(true);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Binding has to come before initView, because initView sets adapters on the bound
        // ListViews.
        ButterKnife.bind(this, view);
        initView();
        // The back key dismisses the popup and returns true to consume the event; any other key
        // returns false and passes on.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isBack = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    isBack = true;
                }
                return isBack;
            }
        });

    }


    private void initView() {
        mDateCityBeen = UserManager.getDateCityList();
        cityAdapter = new CityAdapter();
        // Finds the index whose id equals mCurCityId and stops at the first match. equals is
        // called on each bean's id, so a null id in the list throws, while a null mCurCityId
        // simply never matches.
        for (int i = 0; i < mDateCityBeen.size(); i++) {
            if (mDateCityBeen.get(i).id.equals(mCurCityId)) {
                mcityPosition = i;
                // In location mode only the matched city is kept, so its index becomes 0. If no
                // city matched, the list is left whole.
                if (isLocation) {
                    DateCityBean b=mDateCityBeen.get(i);
                    mDateCityBeen.clear();
                    mDateCityBeen.add(b);
                    mcityPosition = 0;
                }
                break;
            }
        }
        // An empty city list makes this get(0) throw.
        mDateDistrictBeen = mDateCityBeen.get(mcityPosition).area;
        districtAdapter = new DistrictAdapter();
        mPopupSelectCity.setAdapter(cityAdapter);
        mPopupSelectDistrict.setAdapter(districtAdapter);
    }

    @OnItemClick(R.id.popup_select_city)
    public void selectCity(int position) {
        // For example, tapping position 2 makes city 2 current and recolours the city rows. It
        // then points the district list at city 2's areas and nulls mCurDistrictId, so no district
        // is highlighted until one is tapped.
        mCurCityId = mDateCityBeen.get(position).id;
        mcityPosition = position;
        cityAdapter.notifyDataSetChanged();
        mDateDistrictBeen = mDateCityBeen.get(mcityPosition).area;
        mCurDistrictId = null;
        districtAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.popup_select_district)
    public void selectDistrict(int position) {
        // Both the id and the names are read from the city at mcityPosition, the same city whose
        // areas the district list is showing.
        mCurDistrictId = mDateCityBeen.get(mcityPosition).area.get(position).id;
        EventBean eventBean = new EventBean();
        eventBean.setEventId(R.id.eventbus_popup_select_city);
        PopupSelectDateTitleBean titleBean = new PopupSelectDateTitleBean();
        // The first fields carry the city and the second fields the district; an area entry keeps
        // its display name in its city field.
        titleBean.firstId = mCurCityId;
        titleBean.secondId = mCurDistrictId;
        titleBean.firstName = mDateCityBeen.get(mcityPosition).city;
        titleBean.secondName = mDateCityBeen.get(mcityPosition).area.get(position).city;
        eventBean.setObject(titleBean);

        // Subscribers receive an EventMessage and tell this result apart by the event id set
        // above.
        EventBus.getDefault().post(new EventMessage(eventBean));
        dismiss();
    }

    class DistrictAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the current city's area list; a city whose area is null makes this throw.
            return mDateDistrictBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mDateDistrictBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DistrictAdapter.ViewHolder holder = null;
            // Row recycling: a row is inflated and tagged with a new holder only when no recycled
            // view is offered; otherwise the holder stored on the recycled row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_city, null);
                holder = new DistrictAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DistrictAdapter.ViewHolder) convertView.getTag();
            }

            // The null check comes first because mCurDistrictId is null after a city change or
            // when none was passed in. Both branches set a colour, so a recycled row never keeps
            // an earlier highlight.
            if (mCurDistrictId != null && mCurDistrictId.equals(mDateDistrictBeen.get(position).id)) {
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_blue));

            } else {
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_black));
            }
            holder.mItemSelectCity.setText(mDateDistrictBeen.get(position).city);

            return convertView;
        }

        /**
         * Holds the row's TextView so getView can skip a lookup on recycled rows.
         */
        class ViewHolder {
            @Bind(R.id.item_select_city)
            TextView mItemSelectCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDateCityBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mDateCityBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_city, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The current city gets a white background and black text, the others another
            // background and white text. Unlike the district check, this calls equals on
            // mCurCityId, so a null city id throws here.
            if (mCurCityId.equals(mDateCityBeen.get(position).id)) {
                holder.mItemSelectCity.setBackgroundResource(R.color.background_white);
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_black));
            } else {
                holder.mItemSelectCity.setBackgroundResource(R.color.background_global_new);
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_white));
            }
            holder.mItemSelectCity.setText(mDateCityBeen.get(position).city);
            return convertView;
        }

        /**
         * Holds the row's TextView so getView can skip a lookup on recycled rows.
         */
        class ViewHolder {
            @Bind(R.id.item_select_city)
            TextView mItemSelectCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
