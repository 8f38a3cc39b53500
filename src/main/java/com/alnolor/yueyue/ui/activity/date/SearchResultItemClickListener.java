package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.date.DateListInfoBean;

/**
 * Opens DateDetailActivity for a tapped search result and puts the chosen date's id in the "id"
 * extra.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final DateSearchActivity activity;

    SearchResultItemClickListener(DateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id is used as the index into dateList, not the raw position. A
        // negative id, such as the -1 that HeaderViewListAdapter reports for header rows, is
        // skipped; an id of 2 opens dateList.get(2).
        int index = (int) parent.getAdapter().getItemId(position);
        if (index >= 0) {
            DateListInfoBean dateBean = activity.dateList.get(index);
            Intent intent = new Intent();
            intent.setClass(activity.mContext, DateDetailActivity.class);
            intent.putExtra("id", dateBean.id);
            activity.startActivity(intent);
        }
    }
}
