/*
 * Opens the profile screen of a comment's author when the avatar in a comment row is tapped.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class CommentAvatarClickListener implements View.OnClickListener {
    final DateCommentAdapter adapter;

    final DateCommentInfoBean                  bean;

    CommentAvatarClickListener (DateCommentAdapter adapter, DateCommentInfoBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick (View v) {

        // Unlike the apply list listeners, this passes the numeric uid from the comment bean
        // straight into the extra, with no string conversion.
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", bean.uid);
        adapter.context.startActivity(intent);
    }
}
