/*
 * Long-pressing a group shows a confirmation dialog with texts from resources and hands the
 * position to FriendsGroupDeleteCallback, which performs the deletion. Returning true consumes the
 * long press, so the edit screen does not also open.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

class FriendsGroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendsGroupActivity activity;
    FriendsGroupItemLongClickListener(final FriendsGroupActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtils.showConfirmDialog(activity.mContext, activity.getString(R.string.del_friends_group), activity.getString(R.string.confirm_del_friends_group), new FriendsGroupDeleteCallback(this,position));
        return true;
    }
}
