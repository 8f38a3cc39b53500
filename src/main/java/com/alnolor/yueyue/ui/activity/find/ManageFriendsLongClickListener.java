/*
 * Long-pressing a row in the friends list offers to delete that friend. Only registered friends
 * with a non-empty uid that isn't the current user's get a confirm dialog. Its DelFriendCallback
 * sends the delete request.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

class ManageFriendsLongClickListener implements AdapterView.OnItemLongClickListener {
    final ManageFriendsActivity activity;

    ManageFriendsLongClickListener(ManageFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id, not the raw position, is used as the index into friendAdapter. A
        // negative id skips the row, and activity.longPressEnabled switches the gesture off.
        int position1 = (int) parent.getAdapter().getItemId(position);
        if (position1 >= 0 && activity.longPressEnabled) {
            ManageFriendsBean bean = (ManageFriendsBean) activity.friendAdapter.getItem(position1);
            if (bean.isHasRegistered()) {
                String uid = bean.getUid();
                if (!StringUtils2.isEmpty(uid) && !StringUtils2.isSelf(uid)) {
                    DialogUtils.showConfirmDialog(activity.mContext,
                            activity.getString(R.string.del_friends),
                            activity.getString(R.string.del_friend_can_not_show_info),
                            new DelFriendCallback(this, uid));
                }
            }
        }
        // Returning true consumes the long press even when no dialog opened, so the list does not
        // also deliver an item click for it.
        return true;
    }
}
