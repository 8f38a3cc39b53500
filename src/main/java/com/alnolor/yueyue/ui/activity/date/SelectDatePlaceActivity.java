/*
 * Screen for choosing a date venue. It shows a paged, pull-to-refresh list of goods filtered by
 * city, district, category and type ids, with dropdown popups to change the filters, a locate
 * button, and a search field that opens a separate search screen. A GoodsPresenter loads the goods
 * and reports back through showGoods and showMessage. Popup choices come back as bus events in
 * onEventMainThread, which update the ids and reload as a refresh. initViews seeds the ids from
 * cached lists before the first load, and it registers a location broadcast receiver that
 * onDestroy unregisters.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateCategoryBean;
import com.alnolor.yueyue.data.beans.DateCityBean;
import com.alnolor.yueyue.data.beans.DateGoodsBean;
import com.alnolor.yueyue.data.beans.PopupSelectDateTitleBean;
import com.alnolor.yueyue.managers.LocationManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.managers.location.LocationInfo;
import com.alnolor.yueyue.chat.presenter.GoodsPresenter;
import com.alnolor.yueyue.date.view.GoodsView;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.SelectDatePlaceAdapter;
import com.alnolor.yueyue.ui.dialog.SelectCategoryPopupWidow;
import com.alnolor.yueyue.ui.dialog.SelectCityPopupWidow;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

/**
 * 约会-地点选择 界面
 */
public class SelectDatePlaceActivity extends CommTitleActivity implements GoodsView {

    /**
     * Holds the custom title bar, which initViews inflates in place of the base class's title
     * content.
     */
    RelativeLayout titleLayout;
    GoodsPresenter presenter;
    /**
     * These fields are filled by the generated view binder and are valid only between
     * ButterKnife.bind in initViews and ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.select_date_place_city)
    Button mSelectDatePlaceCity;
    @Bind(R.id.select_date_place_type)
    Button mSelectDatePlaceType;
    @Bind(R.id.select_date_place_list)
    MyLoadListView mSelectDatePlaceList;
    @Bind(R.id.title_left_button)
    Button mTitleLeftButton;
    @Bind(R.id.title_right_button)
    Button mTitleRightButton;
    @Bind(R.id.title_search_edittext)
    TextView mTitleSearchEdittext;
    @Bind(R.id.select_date_place_ptr)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * The current filter ids, passed to every loadGoodsDetail call. City and district are seeded
     * in onLoadFinished and category in onReloadRequested; typeId stays null until a category
     * popup event sets it.
     */
    String cityId;
    String districtId;
    String categoryId;
    String typeId;
    private SelectDatePlaceAdapter adapter;
    /**
     * The backing list shared with the adapter. showGoods changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<DateGoodsBean> goodsList = new ArrayList<>();
    /**
     * Set in onLoadFinished when the located city matches an entry in the cached city list, and
     * passed to the city popup.
     */
    private boolean cityMatched = false;

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_select_date_place, null);
    }

    @Override
    protected void handleTitleViews(TextView titleContent, Button leftButton, Button rightButton) {
        //不使用系统的标题栏设置方式，使用自定义的标题栏
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        //设置标题布局
        titleLayout = (RelativeLayout) findViewById(R.id.titleBox);
        // The custom title view must be added before ButterKnife.bind, because the title buttons
        // and search field that bind looks up live inside it.
        View view = View.inflate(mContext, R.layout.title_select_date_place, null);
        titleLayout.removeAllViews();
        titleLayout.addView(view);
        ButterKnife.bind(this);
        adapter = new SelectDatePlaceAdapter(goodsList);
        mSelectDatePlaceList.setAdapter(adapter);
        presenter = new GoodsPresenter();
        // These seed cityId, districtId and categoryId from cached data, so they must run before
        // the first loadGoodsDetail for its request to carry the seeded filters.
        onLoadFinished();
        onReloadRequested();
        presenter.attachView(this);
        // The first load passes false for the refresh flag, so showGoods appends to the list
        // instead of clearing it.
        presenter.loadGoodsDetail(false, cityId, districtId, categoryId, typeId);
        //设置分页加载
        mSelectDatePlaceList.addOnLoaderListener(new SelectPlaceLoadListener(this));
        //下拉刷新
        final MyPtrHeader header = new MyPtrHeader(mContext);
        mPtrFrameLayout.setHeaderView((View) header);
        mPtrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
        mPtrFrameLayout.setPtrHandler(new SelectPlaceRefreshHandler(this));
        //定位更新
        IntentFilter mFilter = new IntentFilter();
        // The receiver listens for this action and must be unregistered in onDestroy to match this
        // registration.
        mFilter.addAction("com.android.friendly.find.refresh.location");
        registerReceiver(locationReceiver, mFilter);
    }

    @Override
    public void showGoods(boolean isRefresh, ArrayList<DateGoodsBean> list) {
        dismissLoading();
        mPtrFrameLayout.refreshComplete();
        // A refresh replaces the list, while a page load appends. A null or empty page calls
        // loadEnd to stop paging; otherwise loadComplete lets the list ask for the next page.
        if (isRefresh) {
            goodsList.clear();
        }
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
            mSelectDatePlaceList.loadComplete();

        } else {
            mSelectDatePlaceList.loadEnd();
        }
        adapter.notifyDataSetChanged();
        // After a refresh that returned results, the list scrolls back to the first item.
        if (isRefresh && goodsList.size() > 0) {
            mSelectDatePlaceList.setSelection(0);
        }
    }

    @OnClick({R.id.select_date_place_city, R.id.select_date_place_type, R.id.title_left_button, R.id.title_right_button, R.id.title_search_edittext})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.select_date_place_city:
                SelectCityPopupWidow selCity = new SelectCityPopupWidow(mContext, cityId, districtId, cityMatched);
                // Both popups drop down below the tapped button, shifted vertically by the y2
                // dimension resource.
                selCity.showAsDropDown(view, 0, getResources().getDimensionPixelOffset(R.dimen.y2));
                break;
            case R.id.select_date_place_type:
                SelectCategoryPopupWidow selType = new SelectCategoryPopupWidow(mContext, categoryId, typeId);
                selType.showAsDropDown(view, 0, getResources().getDimensionPixelOffset(R.dimen.y2));
                break;
            case R.id.title_right_button:
                // Shows a loading dialog and starts a location request through the LocationManager
                // singleton.
                DialogUtils.showLoading(mContext, "定位中...");
                LocationManager.getInstance().start();
                break;
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_search_edittext:
                // A tap on the search field is routed through searchFocused(true), so a click and
                // a gained focus lead to the same screen.
                searchFocused(true);
                break;
        }
    }

    @OnFocusChange(R.id.title_search_edittext)
    public void searchFocused(boolean b) {
        // Only gaining focus opens SearchDatePlaceActivity, passing the current city id under the
        // "cityid" extra; losing focus does nothing.
        if (b) {
            Intent it = new Intent(mContext, SearchDatePlaceActivity.class);
            it.putExtra("cityid", cityId);
            startActivity(it);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Both the pull-to-refresh indicator and the paging indicator are stopped before the
        // toast, so a failed load leaves neither one running.
        mPtrFrameLayout.refreshComplete();
        mSelectDatePlaceList.loadComplete();
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // A venue picked elsewhere closes this screen.
        if (event.getEvent().getEventId() == R.id.eventbus_selected_date_place) {
            finish();
        } else if (event.getEvent().getEventId() == R.id.eventbus_popup_select_city) {
            PopupSelectDateTitleBean bean = (PopupSelectDateTitleBean) event.getEvent().getObject();
            cityId = bean.firstId;
            districtId = bean.secondId;
            // The same "-1" district rule decides the button text in onLoadFinished.
            if (districtId.equals("-1")) {
                mSelectDatePlaceCity.setText(bean.firstName);
            } else {
                mSelectDatePlaceCity.setText(bean.secondName);
            }
            // Each filter change reloads with the refresh flag set, so showGoods replaces the list
            // instead of appending to it.
            showLoading();
            presenter.loadGoodsDetail(true, cityId, districtId, categoryId, typeId);
        } else if (event.getEvent().getEventId() == R.id.eventbus_popup_select_category) {
            PopupSelectDateTitleBean bean = (PopupSelectDateTitleBean) event.getEvent().getObject();
            categoryId = bean.firstId;
            typeId = bean.secondId;
            // The type button shows the second-level name and turns blue once a type has been
            // picked.
            mSelectDatePlaceType.setText(bean.secondName);
            mSelectDatePlaceType.setTextColor(getResources().getColor(R.color.text_normal_blue));
            showLoading();
            presenter.loadGoodsDetail(true, cityId, districtId, categoryId, typeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews, and detaches the presenter that
        // initViews attached.
        unregisterReceiver(locationReceiver);
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onReloadRequested() {
        // With no cached date categories, the presenter is asked to load them. Otherwise
        // categoryId defaults to the first category's id, but only when it is still empty, so a
        // chosen category survives later calls.
        ArrayList<DateCategoryBean> categoryList = UserManager.getDateCategories();
        if (categoryList == null || categoryList.size() <= 0) {
            presenter.loadHistory();
        } else {
            if (StringUtils2.isEmpty(categoryId)) {
                categoryId = categoryList.get(0).id;
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // Seeds cityId, districtId and the city button text from the cached city list and the
        // cached location. With a missing or empty city list, it asks the presenter via
        // loadRecommended instead.
        ArrayList<DateCityBean> list = UserManager.getDateCityList();
        LocationInfo mLocationInfo = UserManager.getLocation();
        if (list != null && list.size() > 0) {
            //1.获取标题头部的文字等信息
            String secondName = "";
            String mLocationCity = mLocationInfo.info.city;//用户所在的城市
            cityMatched = false;
            String firstName = list.get(0).city;
            if (!StringUtils2.isEmpty(mLocationCity)) {
                // The locate button shows the located city name minus its last character; for
                // example, a six-character name shows its first five characters.
                mTitleRightButton.setText(mLocationCity.substring(0, mLocationCity.length() - 1));
                for (int i = 0; i < list.size(); i++) {
                    // Matching is by containment: an entry matches when the located name contains
                    // that entry's city name. The first such entry in list order wins.
                    if (mLocationCity.contains(list.get(i).city)) {
                        firstName = list.get(i).city;
                        cityMatched = true;
                        cityId = list.get(i).id;
                        for (int j = 0; j < list.get(i).area.size(); j++) {
                            // Inside the matched city, the area whose name equals the located
                            // district supplies districtId and the district name.
                            if (list.get(i).area.get(j).city.equals(mLocationInfo.info.district)) {
                                districtId = list.get(i).area.get(j).id;
                                secondName = list.get(i).area.get(j).city;
                                break;
                            }
                        }
                        // If no area matched, the first area is the fallback. The check reads
                        // districtId itself, so a value left from an earlier call is kept instead
                        // of the fallback.
                        if (StringUtils2.isEmpty(districtId)) {
                            districtId = list.get(i).area.get(0).id;
                            secondName = list.get(i).area.get(0).city;
                        }
                        break;
                    }
                }
                // If no listed city matched, the first city and its first area are used, the same
                // defaults as when no location city is known.
                if (!cityMatched) {
                    cityId = list.get(0).id;
                    districtId = list.get(0).area.get(0).id;
                    secondName = list.get(0).area.get(0).city;
                }
            } else {
                cityId = list.get(0).id;
                districtId = list.get(0).area.get(0).id;
                secondName = list.get(0).area.get(0).city;
                // With no located city, the locate button shows its default label.
                mTitleRightButton.setText("定位");
            }

            //2.设置标题头部的文字内容
            if (districtId.equals("-1")) {
                // A districtId of "-1" shows the city name; any other id shows the district name.
                mSelectDatePlaceCity.setText(firstName);
            } else {
                mSelectDatePlaceCity.setText(secondName);
            }

        } else {
            presenter.loadRecommended();
        }
    }

    /**
     * 定位广播接收器
     */
    private final BroadcastReceiver locationReceiver = new LocationRefreshReceiver(this);
}
