/*
 * Moves the add-friends screen through its contact lookup, choosing the step by msg.what on the
 * activity's message loop. Code 122 closes the upload dialog and asks for the current user's
 * contact friends. Code 166 carries a count: a positive count starts a second request with that
 * count, and zero ends the loading and either toasts or opens the upload dialog. Code 167 passes
 * its string to ContactActivity. third_platform_is_valid sends a checked platform either to a
 * Weibo friend list or to a plain share.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class AddFriendsHandler extends Handler {
    final AddFriendsActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 122:
                activity.uploadContactDialog.dismiss();
                activity.showLoading(activity.getString(R.string.str_waiting));
                // The uid becomes a string by being appended to an empty StringBuilder;
                // AddFriendsItemClickListener's first row makes the same request.
                ApiRequests.requestByStringAndInts((new StringBuilder()).append(SessionCache.currentUser.uid).toString(), 1, 0, activity.handler, activity.context);
                return;
            case 166:
            {
                // msg.obj holds the number of friends found among the contacts
                int i = StringUtils2.toInt(msg.obj.toString());
                if (i > 0) {
                    // The count is passed as the last argument, so a reply of 3 asks again with 3
                    // there.
                    ApiRequests.requestByStringThreeInts((new StringBuilder()).append(SessionCache.currentUser.uid).toString(), 0, 0, i, activity.handler, activity.context);
                    return;
                }
                activity.dismissLoading();
                // hasShownUploadDialog keeps the dialog from reopening: once it has been shown, a
                // later empty result only toasts.
                if (activity.hasShownUploadDialog)
                {
                    ToastUtils.show(activity.context, activity.getString(R.string.upload_contact_complete_no_new_friend));
                } else
                {
                    activity.hasShownUploadDialog = true;
                    activity.uploadContactDialog.show();
                    activity.uploadContactDialog.setAutoUpload(false);
                    activity.uploadContactDialog.setTitleVisiblity(8);
                    activity.uploadContactDialog.setDesc(activity.getString(R.string.no_firends_should_upload_contact));
                    activity.uploadContactDialog.setBtnText(activity.getString(R.string.upload_now));
                }
                return;
            }
            case 167:
            {
                String s = msg.obj.toString();
                activity.dismissLoading();
                Intent intent = new Intent();
                intent.setClass(activity.context, ContactActivity.class);
                // The raw string from msg.obj is passed on unparsed under the "data" extra.
                intent.putExtra("data", s);
                activity.startActivity(intent);
                return;
            }
            case R.id.third_platform_is_valid:
            {
                Platform platform = (Platform)msg.obj;
                // For Weibo, the friend list is requested with the authorised user id from the
                // platform's db; any other platform goes to a share.
                if (platform.getName().equals(SinaWeibo.NAME))
                {
                    activity.showSinaWeiboFriends(platform, platform.getDb().getUserId());
                    return;
                } else
                {
                    activity.shareToPlatform(platform.getName());
                    return;
                }
            }
            default:
                return;
        }
    }

    AddFriendsHandler(AddFriendsActivity activity) {
        this.activity = activity;
    }
}
