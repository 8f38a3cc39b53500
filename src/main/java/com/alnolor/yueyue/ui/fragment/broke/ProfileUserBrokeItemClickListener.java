/*
 * Opens BrokeNewsDetailActivity for a tapped row of the user's broke list, passing the entry's
 * bro_id as a Long extra.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.broke.BrokeNewsDetailActivity;

class ProfileUserBrokeItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileUserBrokeFragment fragment;

    ProfileUserBrokeItemClickListener(ProfileUserBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shifts the adapter position down by one and clamps it at 0; for example, positions 0 and
        // 1 both open items[0], and position 3 opens items[2].
        if (position - 1 >= 0) {
            position = position - 1;
        } else {
            position = 0;
        }

        BrokeNewsBean news = fragment.items.get(position);
        Intent intent = new Intent(fragment.context, BrokeNewsDetailActivity.class);
        intent.putExtra("bro_id", Long.valueOf(news.getBro_id()));
        fragment.context.startActivity(intent);
    }
}
