/*
 * Handler for the profile-edit activity that reacts only to message 242, whose obj must be an
 * HttpResult. On code 1 it parses the influence from the response data into the activity's
 * userInfo.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.ParseUtils;

class ProfileDetailHandler extends Handler {
    final ProfileDetailEditActivity activity;

    ProfileDetailHandler(ProfileDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 242:
                HttpResult response = (HttpResult) msg.obj;
                // Other codes leave influence unchanged, and nothing is redrawn here.
                if (response.code == 1) {
                    activity.userInfo.influence = ParseUtils.parseInfluence(response.data);
                }
                break;
        }
    }
}
