package com.alnolor.yueyue.ui.activity.find;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开、预览、取一帧预览画面交给解码线程
 */
public class CameraManager {

    Camera camera;

    void open(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 预览画面的尺寸（每次取一个新对象）
     */
    public Camera.Size getPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }

    /**
     * 下一帧预览画面以消息 what（obj 为 YUV 数据，arg1、arg2 为宽高）发给 handler
     */
    void requestPreviewFrame(final Handler handler, final int what) {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }
}
