/*
 * Runs after the delete confirmation for an entry in the like list. When the dialog reports "0",
 * the row is removed from the like adapter with an animation. A request carrying the captured
 * bean's uid is then sent, and its reply goes to the activity's dataHandler.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class FindULikeDeleteCallback implements DialogUtils.DialogCallback {
    final FindULikeHistoryItemLongClickListener listener;
    final View view;
    final int position;
    final ULikeUserinfoBean bean;

    FindULikeDeleteCallback(FindULikeHistoryItemLongClickListener listener,View view,int position,ULikeUserinfoBean bean) {
        this.listener = listener;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }
    @Override
    public void onCallBack(String result, String val1, String val2) {
        // Any other result changes nothing.
        if (result.equals("0")) {
            // position is the clamped index computed by the long-click listener, so it lines up
            // with likeList.
            listener.activity.likeAdapter.removeItemWithAnimation(view,position);
            ApiRequests.requestCtxLong(listener.activity.mContext, listener.activity.dataHandler, bean.uid);
        }
    }
}
