package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * Loads more place results when the list reaches its end. It uses the trimmed text of the search
 * box and the activity's cityId, and passes false as the second argument.
 */
class SearchPlaceLoadListener implements MyLoadListView.OnLoaderListener {
    final SearchDatePlaceActivity activity;

    SearchPlaceLoadListener(SearchDatePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        String search = activity.mTitleSearchEdittext.getText().toString().trim();
        // A blank or whitespace-only query, such as "  ", trims to empty and no load is made.
        if (!StringUtils2.isEmpty(search)) {
            activity.presenter.loadGoods(search, false, activity.cityId);
        }
    }
}
