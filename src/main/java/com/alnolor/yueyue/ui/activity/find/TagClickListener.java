/*
 * Sends a request for one tag of the not-joined user when its tag view is tapped. Each listener is
 * bound at construction to one TagsInfoBean, whose tid goes with the activity's userId. The reply
 * goes to activity.responseHandler.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.request.ApiRequests;

class TagClickListener implements View.OnClickListener {
    final NotJoinUserActivity activity;
    final TagsInfoBean bean;

    TagClickListener(NotJoinUserActivity activity, TagsInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ApiRequests.requestPairWithContext(activity.mContext, activity.userId + "", bean.tid, activity.responseHandler);
    }
}
