/*
 * Maps the rows of the add-friends list, by positions 0 to 5, to a contact lookup, a phone search,
 * CaptureActivity, a WeChat share dialog, a Weibo check and a QQ share. The network steps send
 * their results to the activity's handler. This listener and that handler share
 * hasShownUploadDialog, which decides whether an empty lookup opens the upload dialog or only
 * toasts.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.managers.ShareManager;
import com.alnolor.yueyue.ui.dialog.WeChatShareDialog;
import com.alnolor.yueyue.utils.DialogUtils;

class AddFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final AddFriendsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        switch (i) {
            case 0:
                // Contacts already uploaded: look up friends directly, otherwise ask for the upload first
                if (SessionCache.currentUser.contactUploadState == 1) {
                    // Reset so that if the lookup finds no friends, the handler opens the upload
                    // dialog once instead of toasting.
                    activity.hasShownUploadDialog = false;
                    DialogUtils.showLoading(activity.context, "加载中...");
                    ApiRequests.requestByStringAndInts((new StringBuilder()).append(SessionCache.currentUser.uid).toString(), 1, 0, activity.handler, activity.context);
                    return;
                }
                // Set before the dialog is shown, so that after the upload an empty lookup result
                // only toasts and does not open the dialog again.
                activity.hasShownUploadDialog = true;
                activity.uploadContactDialog.show();
                activity.uploadContactDialog.setAutoUpload(false);
                activity.uploadContactDialog.setTitleVisiblity(8);
                activity.uploadContactDialog.setDesc(activity.getString(R.string.add_contact_friends_tip));
                activity.uploadContactDialog.setBtnText(activity.getString(R.string.find_contact_friends));
                return;
            case 1:
            {
                Intent intent = new Intent(activity.context, AddFriendByPhoneNumberActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 2:
            {
                Intent intent = new Intent(activity.context, CaptureActivity.class);
                activity.startActivity(intent);
                return;
            }
            // The dialog's callback, WeChatShareCallback, chooses between WeChat friends and
            // Moments.
            case 3:
                (new WeChatShareDialog(activity.context, R.style.dialog)).setCallBack(new WeChatShareCallback(this)).show();
                return;
            case 4:
                // Unlike QQ in row 5, Weibo first goes through checkPlatformValid with the
                // activity's handler and share listener instead of going straight to
                // shareToPlatform.
                DialogUtils.showLoading(activity.context, activity.getString(R.string.str_waiting));
                ShareManager.getInstance().checkPlatformValid(activity.handler, SinaWeibo.NAME, activity.platformActionListener);
                return;
            case 5:
                activity.shareToPlatform(QQ.NAME);
                return;
            default:
                return;
        }
    }

    AddFriendsItemClickListener(AddFriendsActivity activity) {
        this.activity = activity;
    }
}
