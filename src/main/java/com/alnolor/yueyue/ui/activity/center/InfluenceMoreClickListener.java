/*
 * Sends clicks on the ranking's load-more control to the activity's loadMore. A click from any
 * other view id falls through the switch and does nothing.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.R;

class InfluenceMoreClickListener implements View.OnClickListener {
    final ProfileInfluenceActivity activity;

    InfluenceMoreClickListener(ProfileInfluenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_tags_history_more:///////////////////////////////////[加载更多]
                activity.loadMore();
                break;
        }
    }
}
