/*
 * Runs when the user answers the delete-friend confirm dialog. On a yes it shows a loading dialog
 * and sends a request pairing the current user's id with the friend's uid. The reply goes to the
 * activity's response handler.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class DelFriendCallback implements DialogUtils.DialogCallback {
    final ManageFriendsLongClickListener owner;
    final String uid;

    DelFriendCallback(ManageFriendsLongClickListener owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void onCallBack(String tag, String text, String extra) {
        // Putting the literal first means a null tag compares false rather than throwing; any tag
        // other than "0" does nothing.
        if (("0").equals(tag)) {//Yes
            DialogUtils.showLoading(owner.activity.mContext, "加载中...");
            ApiRequests.requestPairCtx(SessionCache.currentUser.uid + "",
                    uid,
                    owner.activity.mContext,
                    owner.activity.responseHandler);
        }
    }
}
