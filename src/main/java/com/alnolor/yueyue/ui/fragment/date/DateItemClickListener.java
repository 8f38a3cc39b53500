/*
 * Opens the detail screen for a tapped date, passing the chosen entry's id under the extra key
 * "id".
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.ui.activity.date.DateDetailActivity;
import com.alnolor.yueyue.utils.LogUtils;

class DateItemClickListener implements AdapterView.OnItemClickListener {
    final DateListFragment fragment;

    DateItemClickListener(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        LogUtils.log("dev-test", "itemPosition:" + i);
        // The adapter's item id, not the row position, is the index into the fragment's dateList,
        // so the adapter's ids must match dateList positions; a negative id starts nothing.
        int itemId = (int) adapterView.getAdapter().getItemId(i);
        if (itemId >= 0) {
            DateListInfoBean dateListInfoBean = this.fragment.dateList.get(itemId);
            Intent intent = new Intent(this.fragment.context, DateDetailActivity.class);
            intent.putExtra("id", dateListInfoBean.id);
            this.fragment.startActivity(intent);
        }
    }
}
