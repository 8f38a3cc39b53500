package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;

/**
 * Loads the next page of places with the activity's current city, district, category and type. It
 * passes false where the refresh handler passes true.
 */
class SelectPlaceLoadListener implements MyLoadListView.OnLoaderListener {
    final SelectDatePlaceActivity activity;

    SelectPlaceLoadListener(SelectDatePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        activity.presenter.loadGoodsDetail(false, activity.cityId, activity.districtId, activity.categoryId, activity.typeId);
    }
}
