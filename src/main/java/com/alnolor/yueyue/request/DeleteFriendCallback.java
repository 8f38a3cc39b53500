package com.alnolor.yueyue.request;

import android.os.Handler;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 删除好友：成功时保存新的好友数并清掉本地的好友数据，投递被删除的好友号，失败时投递空串
 */
class DeleteFriendCallback extends DataCallback {

    final String friendUid;

    DeleteFriendCallback(Handler handler, String friendUid) {
        super(handler, 0, null);
        this.friendUid = friendUid;
    }

    @Override
    public void onResponse(int requestId, Object response) {
        HttpResult result = (HttpResult) response;
        if (result.code == 1) {
            UserManager.setFriendCount(StringUtils2.toInt(result.data));
            UserManager.setFriendIds("");
            post(requestId, friendUid);
        } else {
            post(requestId, "");
        }
    }
}
