/*
 * Opens the profile of a tapped entry in the like list, passing its uid as a long extra.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class FindULikeHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FindULikeHistoryActivity activity;
    FindULikeHistoryItemClickListener(final FindULikeHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one and clamped at zero. Positions 0 and 1 both
        // select likeList index 0, and position 5 selects index 4.
        int adapterPosition = position - 1;
        if (adapterPosition < 0)adapterPosition = 0;
        ULikeUserinfoBean bean = activity.likeList.get(adapterPosition);
        Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
        intent.putExtra("uid", bean.uid);
        activity.startActivity(intent);
    }
}
