/*
 * Opens ProfileViewActivity for the user being replied to, passing bean.replyUid instead of uid as
 * the "uid" extra. It sits on the reply-target nickname, which is visible only when replyUid is
 * positive.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class CommentToNickClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentInfoBean bean;

    CommentToNickClickListener(CommentListAdapter _adapter, CommentInfoBean _bean) {
        adapter = _adapter;
        bean = _bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", bean.replyUid);
        adapter.context.startActivity(intent);
    }
}
