/*
 * Confirm-dialog callback for dropping one entry from the unrequited-love list, tied to the
 * position that was long-pressed.
 */
package com.alnolor.yueyue.ui.fragment.find;

import com.alnolor.yueyue.request.UserBrokeRequest;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 取消暗恋确认框点击监听器
 *
 */
class DeleteLoveConfirmListener implements DialogUtils.DialogCallback {
    final UnrequitedLoveLongClickListener parent;
    final int position;
    DeleteLoveConfirmListener(UnrequitedLoveLongClickListener parent, int position) {
        this.parent =parent;
        this.position =position;
    }
    @Override
    public void onCallBack(
            String type, String dataStr, String grade) {
        // Only type "0" acts: it reads that row's uid from the fragment, shows a loading dialog
        // and sends a UserBrokeRequest built with the fragment.
        if (type.equals("0")) {
            String uid = parent.fragment.loves.get(position).uid;
            DialogUtils.showLoading(parent.fragment.context, "加载中...");
            new UserBrokeRequest(parent.fragment).requestUserBroke(uid);
        }
    }
}
