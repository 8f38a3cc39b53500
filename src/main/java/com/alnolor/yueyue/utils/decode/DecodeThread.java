/*
 * Runs a dedicated looper thread that owns the barcode decode handler and gives that handler to
 * callers once it exists. The constructor builds the reader's format hints from decodeMode; run()
 * creates the handler on this thread and then releases a latch that getHandler() waits on, so
 * start() must be called before getHandler() or the caller blocks forever.
 */
package com.alnolor.yueyue.utils.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.alnolor.yueyue.ui.activity.find.CaptureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 二维码扫描解码线程
 */
public class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    /**
     * Counted down once in run after the handler is assigned, which also makes that assignment
     * visible to the waiting thread.
     */
    private final CountDownLatch readyLatch;

    public DecodeThread(CaptureActivity activity, int decodeMode) {
        super();
        this.activity = activity;
        this.readyLatch = new CountDownLatch(1);
        this.hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();
        // Aztec and PDF417 are always accepted; a mode other than the three cases below leaves
        // only these two.
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
        // decode mode flags: 0x100, 0x200, or both
        switch (decodeMode) {
            case 256:
                decodeFormats.addAll(DecodeFormats.getBarcodeFormats());
                break;
            case 512:
                decodeFormats.addAll(DecodeFormats.getQrCodeFormats());
                break;
            case 768:
                decodeFormats.addAll(DecodeFormats.getBarcodeFormats());
                decodeFormats.addAll(DecodeFormats.getQrCodeFormats());
                break;
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    }


    public Handler getHandler() {
        try {
            // If interrupted while waiting, returns whatever handler holds, which may still be
            // null.
            readyLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper must exist before the handler is created, because the handler binds to this
        // thread's looper.
        Looper.prepare();
        handler = new BarcodeDecodeHandler(activity,hints);
        readyLatch.countDown();
        Looper.loop();
    }

}
