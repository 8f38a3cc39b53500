/*
 * Handles a dialog result on the profile screen. Type "0" sends an add-friend request whose reply
 * goes to the activity's handler, then may show the rating prompt. Type "1" only considers the
 * rating prompt.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

class FriendActionCallback implements DialogUtils.DialogCallback {
    final ProfileViewActivity activity;

    FriendActionCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String type, String content, String extra) {
        if (type.equals("0")) {
            ApiRequests.requestAddFriend(SessionCache.currentUser.token, activity.userId, activity.handler, activity.mContext);

            // The prompt counter advances only while the current user has not accepted the rating.
            // With ratingEnabled 1 the dialog shows on counts 2, 4, 6 and so on, and is skipped on
            // 1, 3 and 5.
            if (SessionCache.currentUser.ratingAccepted == 0) {
                UserManager.incrementPromptCount();
                //计数为偶数时弹出提示
                if (UserManager.getPromptCount() > 0 && UserManager.getPromptCount() % 2 == 0
                        && activity.ratingEnabled == 1) {
                    activity.showRatingDialog();
                }
            }
        } else if (type.equals("1")) {
            // Unlike type "0", this path neither sends a request nor touches the counter.
            if (activity.ratingEnabled == 1) {
                if (SessionCache.currentUser.ratingAccepted == 0) {
                    activity.showRatingDialog();
                }
            }
        }
    }
}
