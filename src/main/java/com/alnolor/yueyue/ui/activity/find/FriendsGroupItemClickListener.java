/*
 * Opens EditFriendsGroupActivity for a tapped group, passing its FriendsGroupBean under the "form"
 * key. Unlike the history lists, position indexes groups directly, with no offset.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.FriendsGroupBean;

class FriendsGroupItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsGroupActivity activity;
    FriendsGroupItemClickListener(final FriendsGroupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendsGroupBean bean = activity.groups.get(position);
        Intent intent = new Intent(activity.mContext, EditFriendsGroupActivity.class);
        intent.putExtra("form", bean);
        activity.startActivity(intent);
    }
}
