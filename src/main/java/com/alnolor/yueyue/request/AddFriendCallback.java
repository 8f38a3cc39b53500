package com.alnolor.yueyue.request;

import android.content.Intent;
import android.os.Handler;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 加好友成功时清掉本地的好友数据并广播 com.android.friendly.find.indirect.friends.add.friend（带 uid），再把结果交给界面
 */
class AddFriendCallback extends ApiRequests.HandlerCallback {

    final long friendUid;

    AddFriendCallback(Handler handler, long friendUid) {
        super(handler);
        this.friendUid = friendUid;
    }

    @Override
    public void onResponse(int requestId, Object response) {
        if (((HttpResult) response).code == 1) {
            Intent intent = new Intent("com.android.friendly.find.indirect.friends.add.friend");
            intent.putExtra("uid", friendUid);
            StringUtils2.broadcast(intent);
            // 本地的好友数据已过期
            UserManager.setFriendIds("");
        }
        super.onResponse(requestId, response);
    }
}
