/*
 * Opens BrokeNewsDetailActivity for a tapped row of the fragment's list, passing the entry's
 * bro_id as a Long extra, but only when the entry's broke_type is 0.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.broke.BrokeNewsDetailActivity;

class BrokeListItemClickListener implements AdapterView.OnItemClickListener {
    final BrokeListFragment fragment;

    BrokeListItemClickListener(BrokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 减去HeaderView的数量
         */
        position = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
        // The header-adjusted position indexes brokeNews directly; for example, with one header
        // view a tap at position 1 reads element 0.
        BrokeNewsBean bean = fragment.brokeNews.get(position);
        /**
         * 只有 broke_type 为 0 的条目打开详情
         */
        if (bean.broke_type == 0) {
            //爆料详情
            Intent intent = new Intent(fragment.context, BrokeNewsDetailActivity.class);
            intent.putExtra("bro_id", Long.valueOf(bean.getBro_id()));
            fragment.context.startActivity(intent);
        }
    }
}
