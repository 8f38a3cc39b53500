/*
 * Handles the server's answer to a comment reply sent from BrokeDetailClickListener, dismissing
 * the loading dialog first on every path. On code 1 it builds a CommentEntity locally from the
 * current user, the sent content and the returned id. It attaches the reply target from
 * fragment.replyComment and posts the comment to the fragment's handler as message 282. Any other
 * code shows the server's message as a toast.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class BrokeDetailCommentCallback implements HttpManager.RequestCallback {
    final BrokeDetailClickListener owner;
    final String content;

    BrokeDetailCommentCallback(BrokeDetailClickListener owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onResponse(int i, Object o) {
        DialogUtils.dismissLoading(owner.fragment.context);

        HttpResult result = (HttpResult) o;
        if (result.code == 1) {

            // 生成返回点评ID
            long cmtId = StringUtils2.toLong(result.data);

            // 新建点评
            BrokeNewsBean.CommentEntity comment = new BrokeNewsBean.CommentEntity();
            comment.setAvatar(SessionCache.currentUser.avatarUrl);
            comment.setContent(content);
            comment.setNick(SessionCache.currentUser.nick);
            comment.setSex(SessionCache.currentUser.sex);
            // The comment time is in whole seconds: milliseconds divided by 1000, so 5123 ms
            // becomes 5.
            comment.setTime(System.currentTimeMillis() / 1000);
            comment.setUid(SessionCache.currentUser.uid);
            comment.setId(cmtId);

            BrokeNewsBean.ReplyEntity reply = new BrokeNewsBean.ReplyEntity();
            // fragment.replyComment is read when the response arrives, not when the request was
            // sent.
            reply.uid = owner.fragment.replyComment.getUid();
            reply.nick = owner.fragment.replyComment.getNick();

            comment.setReply(reply);

            owner.fragment.handler.sendMessage(owner.fragment.handler.obtainMessage(282, comment));

        } else {
            ToastUtils.show(owner.fragment.context, result.message);
        }
    }

    @Override
    public void onError(int i, HashMap<String, Object> hashMap) {
        // A network failure only closes the dialog and shows the generic network error; nothing is
        // posted to the handler.
        DialogUtils.dismissLoading(owner.fragment.context);
        ApiRequests.showNetworkError(owner.fragment.context);
    }
}
