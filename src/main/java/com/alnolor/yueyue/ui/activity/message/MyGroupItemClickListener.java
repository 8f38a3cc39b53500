/*
 * Opens ChatMainActivity for the tapped group, passing its name as "nick" and its numeric id as
 * "group_id".
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * my group list item click
 */
class MyGroupItemClickListener implements AdapterView.OnItemClickListener {
    final MyGroupActivity activity;

    MyGroupItemClickListener(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at positions that are not below allGroups.size() are ignored, even though the
        // opened group is read from visibleGroups.
        if (position < activity.allGroups.size()) {
            Intent intent = new Intent(activity.mContext, ChatMainActivity.class);
            intent.putExtra("nick", activity.visibleGroups.get(position).name);
            intent.putExtra("group_id", activity.visibleGroups.get(position).id);
            activity.startActivity(intent);
        }
    }
}
