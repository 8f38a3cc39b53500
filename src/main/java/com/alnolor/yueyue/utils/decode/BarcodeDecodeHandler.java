/*
 * Decodes camera preview frames into barcode results on a background looper and reports each
 * outcome to the capture screen's handler. A decode message carries a frame, whose luminance plane
 * is rotated a quarter turn, cropped to the screen's crop rectangle, binarized and passed to one
 * reused multi-format reader. A hit posts decode_succeeded with the result and a JPEG thumbnail,
 * and a miss posts decode_failed. A quit message stops the looper.
 */
package com.alnolor.yueyue.utils.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.find.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 二维码扫描解码Handler
 */
public class BarcodeDecodeHandler extends Handler {
	
	private final CaptureActivity activity;
	private final MultiFormatReader reader;
	/**
	 * Cleared by quit, so messages still queued after quitting are dropped instead of decoded.
	 */
	private boolean active=true;
	
	public BarcodeDecodeHandler(CaptureActivity activity,
			Map<DecodeHintType, Object> hints) {
		// Hints are set once here, and every later frame reuses this reader.
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
		
	}




	@Override
	public void handleMessage(Message message) {
		// Runs on the decode thread's looper; a decode message carries the frame bytes in obj and
		// passes arg1 and arg2 as width and height.
		if(active){
			switch (message.what) {
				case R.id.decode:
					decodeFrame((byte[])message.obj, message.arg1, message.arg2);
					break;
				case R.id.quit:
					active = false;
					// Quitting the looper ends the Looper.loop() call in DecodeThread.run.
					Looper.myLooper().quit();
					break;
			}
		}
	}

	/**
	 * Rotate the preview frame by 90 degrees and decode the data within the viewfinder rectangle.
	 * For efficiency, reuse the same reader objects from one decode to the next.
	 *
	 * @param data   The YUV preview frame.
	 * @param width  The width of the preview frame.
	 * @param height The height of the preview frame.
	 */
	private void decodeFrame(byte[] data, int width, int height) {
		Camera.Size size = activity.getCameraManager().getPreviewSize();
		byte[] rotatedData = new byte[data.length];

		// Only the first width*height bytes, the Y plane, are rotated, and the remaining bytes of
		// rotatedData stay zero. Pixel (x, y) moves to row x, column height-1-y, a clockwise turn:
		// in a 4x3 frame, (0,0) lands at index 2 and (3,2) at index 9.
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++)
				rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
		}

		// Swap so the source and crop below see the rotated frame's dimensions.
		int tmp = size.width; 
		size.width = size.height;
		size.height = tmp;

		Result rawResult = null;
		PlanarYUVLuminanceSource source = buildSource(rotatedData, size.width, size.height);
		if (source != null) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				rawResult = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// continue
			} finally {
				// Reset in finally so state from this frame, decoded or not, does not carry into
				// the next decode.
				reader.reset();
			}
		}

		// If the screen has no handler the outcome is dropped; a null crop rectangle also ends up
		// here as decode_failed.
		Handler handler = activity.getHandler();
		if (rawResult != null) {
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
				Bundle bundle = new Bundle();
				putThumbnail(source, bundle);
				message.setData(bundle);
				message.sendToTarget();
			}
		} else {
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_failed);
				message.sendToTarget();
			}
		}
	}

	/**
	 * Renders the cropped area as a grayscale ARGB thumbnail, compresses it to JPEG at quality 50,
	 * and stores the bytes under "barcode_bitmap", the key a receiver must read.
	 */
	private static void putThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
		int[] pixels = source.renderThumbnail();
		int width = source.getThumbnailWidth();
		Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
		bundle.putByteArray("barcode_bitmap", out.toByteArray());
	}


	/**
	 * Returns null until the screen has a crop rectangle; the rectangle is in rotated-frame
	 * coordinates and must fit inside the frame, or the ZXing source constructor throws.
	 */
	public PlanarYUVLuminanceSource buildSource(byte[] data, int width,
			int height) {

		Rect rect = activity.getCropRect();

		if (rect == null) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
