package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.UserCommentInfoBean;

/**
 * 点击评论查看评论者的资料
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileCommentActivity activity;

    CommentItemClickListener(ProfileCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - 1 < 0 ? 0 : position - 1;
        if (index < activity.comments.size()) {
            UserCommentInfoBean comment = activity.comments.get(index);
            Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
            intent.putExtra("uid", comment.uid);
            activity.startActivity(intent);
        }
    }
}
