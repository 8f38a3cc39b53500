/*
 * Submits the chosen loves. It joins the uids of selectedUsers into one comma-separated string,
 * marks anyone loveMeFragment reports, and sends the string with SubmitUnrequitedLoveRequest. An
 * empty selection only shows a toast.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.SubmitUnrequitedLoveRequest;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

/**
 * Extends ViewClickListener, so clicks arrive through onViewClick instead of onClick.
 */
class UnrequitedLoveSubmitClickListener extends ViewClickListener {
    final UnrequitedLoveActivity activity;

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.unrequited_love_btn_submit:
                if (activity.selectedUsers.size() > 0) {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    StringBuilder stringbuilder = new StringBuilder();
                    for (int i = 0; i < activity.selectedUsers.size(); i++) {
                        stringbuilder.append(activity.selectedUsers.get(i).uid);
                        // A comma follows every uid except the last, so uids 5, 8 and 13 give
                        // "5,8,13".
                        if (i != activity.selectedUsers.size() - 1) {
                            stringbuilder.append(",");
                        }
                        // Someone who already loves the current user becomes a mutual love
                        if (activity.loveMeFragment.hasLoveFor(activity.selectedUsers.get(i).uid)) {
                            // The love flag is changed on the bean held in selectedUsers before
                            // the request is sent.
                            activity.selectedUsers.get(i).love = "1";
                        }
                    }
                    (new SubmitUnrequitedLoveRequest(activity)).submit(stringbuilder.toString());
                    return;
                }
                ToastUtils.show(activity.mContext, "请至少选择一个暗恋对象");
                return;
            default:
                return;
        }
    }

    UnrequitedLoveSubmitClickListener(UnrequitedLoveActivity activity) {
        this.activity = activity;
    }
}
