/*
 * Opens the profile view for a tapped row of the influence ranking list. It maps the list position
 * back to an entry of the activity's currentList and passes that entry's uid in the intent.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.InfluenceInfoBean;

class InfluenceItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileInfluenceActivity activity;

    InfluenceItemClickListener(ProfileInfluenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two is subtracted from the position, so position 5 gives index 3. Positions 0 and 1
        // clamp to index 0 and also open the first entry.
        int position1 = position - 2 < 0 ? 0 : position - 2;

        InfluenceInfoBean influenceInfoBean = activity.currentList.get(position1);
        Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
        intent.putExtra("uid", influenceInfoBean.uid);
        activity.startActivity(intent);
    }
}
