package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.Result;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.decode.DecodeThread;

/**
 * 扫一扫：扫描名片二维码，打开对方的资料
 */
public class CaptureActivity extends CommTitleActivity implements SurfaceHolder.Callback {

    /**
     * 解码条形码与二维码
     */
    private static final int DECODE_MODE = 768;

    private final CameraManager cameraManager = new CameraManager();
    private final Handler handler = new CaptureHandler(this);
    private DecodeThread decodeThread;
    private SurfaceView previewView;
    private boolean hasSurface;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.scan_qr_code);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_capture, null);
    }

    @Override
    protected void initViews() {
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (decodeThread != null) {
            decodeThread.getHandler().obtainMessage(R.id.quit).sendToTarget();
            decodeThread = null;
        }
        cameraManager.close();
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            cameraManager.open(holder);
        } catch (Exception e) {
            ToastUtils.show(mContext, getString(R.string.camera_open_fail));
            finish();
            return;
        }
        decodeThread = new DecodeThread(this, DECODE_MODE);
        decodeThread.start();
        requestFrame();
    }

    /**
     * 取下一帧画面解码
     */
    void requestFrame() {
        if (decodeThread != null) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * 解码成功：名片二维码打开对方资料，其它内容提示后继续扫描
     */
    void handleDecode(Result result) {
        String text = result.getText();
        long uid = StringUtils2.getUidFromUrl(text);
        if (text.contains(ActionConstants.PROFILE_CARD_URL) && uid > 0) {
            Intent intent = new Intent(mContext, ProfileViewActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
            finish();
            return;
        }
        ToastUtils.show(mContext, getString(R.string.qr_code_not_profile));
        requestFrame();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 解码的区域：旋转为竖屏后的整个画面
     */
    public Rect getCropRect() {
        Camera.Size size = cameraManager.getPreviewSize();
        return new Rect(0, 0, size.height, size.width);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
