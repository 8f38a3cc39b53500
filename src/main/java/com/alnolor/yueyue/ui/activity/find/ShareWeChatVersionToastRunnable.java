/*
 * Shows a fixed toast, written inline instead of as a string resource, when
 * AddFriendsShareListener finds that a WeChat or Moments share failed with no valid client.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.utils.ToastUtils;

class ShareWeChatVersionToastRunnable implements Runnable {
    final AddFriendsShareListener listener;

    @Override
    public void run() {
        ToastUtils.show(listener.activity.context, "\u76EE\u524D\u60A8\u7684\u5FAE\u4FE1\u7248\u672C\u8FC7\u4F4E\u6216\u672A\u5B89\u88C5\u5FAE\u4FE1\uFF0C\u9700\u8981\u5B89\u88C5\u5FAE\u4FE1\u624D\u80FD\u4F7F\u7528");
    }

    ShareWeChatVersionToastRunnable(AddFriendsShareListener addfriendsshareListener) {
    	listener = addfriendsshareListener;
    }
}
