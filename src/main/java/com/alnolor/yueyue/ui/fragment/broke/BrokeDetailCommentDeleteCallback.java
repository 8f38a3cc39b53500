/*
 * Receives the choice from a dialog about one comment. When the first argument is "0", it shows a
 * loading dialog and asks ApiRequests to delete that comment, passing the post id, the comment id
 * as a string and the post author's ruid; the result goes to fragment.handler.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class BrokeDetailCommentDeleteCallback implements DialogUtils.DialogCallback {
    final BrokeNewsDetailFragment fragment;
    final BrokeNewsBean.CommentEntity comment;

    BrokeDetailCommentDeleteCallback(BrokeNewsDetailFragment fragment, BrokeNewsBean.CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onCallBack(String s, String s1, String s2) {

        // Any value other than "0" closes the choice without a request.
        if (s.equals("0")) {//点击了删除按钮
            // 删除点评

            DialogUtils.showLoading(fragment.context, "加载中...");

            ApiRequests.deleteBrokeComment(fragment.handler, fragment.context,
                    fragment.brokeNews.getBro_id(), comment.getId() + "", fragment.brokeNews.getSend_info().getRuid());
        }
    }
}
