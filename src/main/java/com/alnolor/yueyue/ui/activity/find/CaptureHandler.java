package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.alnolor.yueyue.R;

/**
 * 解码线程的结果
 */
class CaptureHandler extends Handler {
    final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.decode_succeeded:
                activity.handleDecode((Result) msg.obj);
                break;
            case R.id.decode_failed:
                activity.requestFrame();
                break;
        }
    }
}
