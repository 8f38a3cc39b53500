package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 通讯录上传对话框的回调：上传后刷新动态（好友变了）
 */
/* package */class UploadContactsCallback implements DialogUtils.DialogCallback {
    @Override
    public void onCallBack(String type, String data, String grade) {
        if ("1".equals(type)) {
            if (guide) {
                //引导已完成
                UserManager.setContactGuideEnabled(false);
            }
            owner.lastFeedId = 0;
            owner.reload();
        }
    }

    NewsMainFragment owner;

    /**
     * 是否是自动弹出的导入引导
     */
    boolean guide;

    UploadContactsCallback(NewsMainFragment fragment, boolean guide) {
        owner = fragment;
        this.guide = guide;
    }
}
