package com.alnolor.yueyue.ui.activity.center;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 长按复制评论内容
 */
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProfileCommentActivity activity;

    CommentItemLongClickListener(ProfileCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - 1 < 0 ? 0 : position - 1;
        if (index < activity.comments.size()) {
            StringUtils2.copyToClipboard(activity.mContext, activity.comments.get(index).content);
            ToastUtils.show(activity.mContext, "已复制");
        }
        return true;
    }
}
