/*
 * Handles the server reply to an avatar upload for the main box screen. When the server reports
 * success, it stores the returned picture URLs on the cached session user and saves that user. It
 * then deletes the local photo file and passes the activity's thumbnail path to uploadPhoto. Any
 * other return code shows the server's message, and every path ends by closing the loading dialog.
 */
package com.alnolor.yueyue.ui.activity;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.io.File;

import org.json.JSONObject;

class AvatarUploadListener implements HttpManager.LoadListener {
    final MainBoxActivity activity;

    AvatarUploadListener(MainBoxActivity mainBoxActivity) {
        this.activity = mainBoxActivity;
    }

    @Override
    public void onfinishLoading(String response) {
        try {
            // If parsing or reading the reply throws, the catch below only prints the trace. The
            // loading dialog is still dismissed after it.
            JSONObject json = new JSONObject(response);
            int retcode = json.optInt("retcode");
            String retmean = json.optString("retmean");
            if (retcode == 1) { //返回码为1时，服务端保存成功，客户端才保存
                JSONObject data = json.optJSONObject("data");
                String pic150 = data.optString("pic150");
                String pic200 = data.optString("pic200");
                String pic600 = data.optString("pic600");
                // The session user object is changed in place: the 150 URL goes into both
                // avatarUrl and tagThree, the 200 URL into extraOne and the 600 URL into extraTwo.
                // saveUser then persists that same object.
                PhotoFeedInfo userInfo = SessionCache.currentUser;
                userInfo.avatarUrl = pic150;
                userInfo.tagThree = pic150;
                userInfo.extraOne = pic200;
                userInfo.extraTwo = pic600;
                UserManager.saveUser(userInfo);
                //云端上传成功，才清理缓存文件
                File file = new File(activity.photoPath);
                if (file.exists()) {
                    file.delete();
                }
                //上传成功，同时更新头像
                activity.uploadPhoto(activity.thumbPath);
            } else {
                ToastUtils.show(activity.context, "头像更新失败:" + retmean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits after the try/catch, so it runs on a server success, a server refusal and a
        // caught exception alike.
        DialogUtils.dismissLoading(activity.context);
    }

    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

    @Override
    public void onError() {
        // A transport failure gets a fixed message here, while a server refusal in onfinishLoading
        // shows the server's retmean instead.
        ToastUtils.show(activity.context, "头像保存失败");
        DialogUtils.dismissLoading(activity.context);
    }


}
