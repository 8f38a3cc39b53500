/*
 * Deletes a friend group once the confirm dialog returns "0". It shows loading and, through
 * GroupStateRequest, submits the state of the group at the long-pressed position, passing that
 * position too.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.request.GroupStateRequest;
import com.alnolor.yueyue.utils.DialogUtils;

class FriendsGroupDeleteCallback implements DialogUtils.DialogCallback {
    final FriendsGroupItemLongClickListener listener;
    final int position;

    FriendsGroupDeleteCallback(FriendsGroupItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onCallBack(String result, String val1, String val2) {
        // Calling equals on the literal means a null result simply does nothing.
        if ("0".equals(result)) {
            DialogUtils.showLoading(listener.activity.mContext,"加载中...");
            new GroupStateRequest(listener.activity).submitGroupState(listener.activity.groups.get(position).getGroupId(), position);
        }
    }
}
