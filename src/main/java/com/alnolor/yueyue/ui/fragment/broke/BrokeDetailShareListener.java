/*
 * Turns ShareSDK results into share_dialog_response messages on the fragment's handler: 1 for
 * completion, 2 for cancel and 0 for error. Posting through the handler leaves the follow-up work
 * to the handler's thread.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alnolor.yueyue.R;

import java.util.HashMap;

class BrokeDetailShareListener implements PlatformActionListener {
    final BrokeNewsDetailFragment fragment;

    BrokeDetailShareListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(R.id.share_dialog_response, Integer.valueOf(2)));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A completion on SinaWeibo sends no message; cancel and error still report for every
        // platform.
        if (!platform.getName().equals(SinaWeibo.NAME)) {
            fragment.handler.sendMessage(fragment.handler.obtainMessage(R.id.share_dialog_response, Integer.valueOf(1)));
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(R.id.share_dialog_response, Integer.valueOf(0)));
    }
}
