package com.alnolor.yueyue.ui.activity.center;

import android.view.View;
import android.widget.Button;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.UserCommentInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.dialog.UserCommentDialog;
import com.alnolor.yueyue.utils.DialogCallbacks;

/**
 * 标题栏右按钮：自己的评论为批量管理（再点删除选中的），他人的为写评论
 */
class ActionClickListener implements View.OnClickListener {
    final ProfileCommentActivity activity;

    ActionClickListener(ProfileCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userId != SessionCache.currentUser.uid) {
            new UserCommentDialog(activity.mContext, R.style.dialog).setCallBack(new DialogCallbacks.CommentCallback() {
                @Override
                public void onCallBack(String content, boolean anonymous) {
                    activity.showLoading();
                    ApiRequests.requestAddComment(activity.userId, content, anonymous ? 1 : 0, activity.mContext,
                            new LoadHandler(activity));
                }
            }).show();
            return;
        }
        Button actionButton = (Button) v;
        if (!activity.adapter.isManageMode()) {
            activity.adapter.setManageMode(true);
            actionButton.setText("删除");
        } else {
            StringBuilder items = new StringBuilder();
            for (UserCommentInfoBean comment : activity.comments) {
                if (comment.isChecked) {
                    items.append(items.length() > 0 ? "," : "").append(comment.uid).append(":").append(comment.cTime);
                }
            }
            if (items.length() > 0) {
                activity.showLoading();
                ApiRequests.requestDeleteComments(items.toString(), activity.mContext, new LoadHandler(activity));
            }
            activity.adapter.setManageMode(false);
            actionButton.setText("批量管理");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
