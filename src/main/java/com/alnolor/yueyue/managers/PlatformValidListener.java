package com.alnolor.yueyue.managers;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alnolor.yueyue.R;

import java.util.HashMap;

/**
 * 平台授权结果：成功时向 handler 发送 R.id.third_platform_is_valid，其余交给调用方的监听
 */
class PlatformValidListener implements PlatformActionListener {
    final Handler handler;
    final PlatformActionListener listener;

    PlatformValidListener(Handler handler, PlatformActionListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        handler.sendMessage(handler.obtainMessage(R.id.third_platform_is_valid, platform));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (listener != null) {
            listener.onError(platform, action, throwable);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (listener != null) {
            listener.onCancel(platform, action);
        }
    }
}
