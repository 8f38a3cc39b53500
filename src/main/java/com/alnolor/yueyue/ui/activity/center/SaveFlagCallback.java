/*
 * On type "0" it records that the current user accepted the rating by setting ratingAccepted to 1
 * and persisting the session user. From then on, FriendActionCallback no longer shows the rating
 * prompt.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.UserManager;

class SaveFlagCallback implements DialogUtils.DialogCallback {
    final ProfileViewActivity activity;

    SaveFlagCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        if (type.equals("0")) {
            SessionCache.currentUser.ratingAccepted = 1;
            UserManager.saveUser(SessionCache.currentUser);
        }
    }
}
