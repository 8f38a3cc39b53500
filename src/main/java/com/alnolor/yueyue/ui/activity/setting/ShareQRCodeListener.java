/*
 * Once the request completes, renders a QR code of a profile share link built from the current
 * user's uid, with the user's avatar, into the activity's qrCodeImage.
 */
package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class ShareQRCodeListener implements HttpManager.Listener {
    final SettingMyQRCodeActivity activity;

    ShareQRCodeListener(SettingMyQRCodeActivity paramSettingMyQRCodeActivity) {
        this.activity = paramSettingMyQRCodeActivity;
    }

    public void onResult() {
        // currentUser is read without a null check, so it must be set.
        String url = "http://m.sample-app.example/wechat/share_profile/?uid=" + SessionCache.currentUser.uid;
        StringUtils2.createQRCode(SessionCache.currentUser.avatarUrl, url,
                this.activity.qrCodeImage);
    }
}
