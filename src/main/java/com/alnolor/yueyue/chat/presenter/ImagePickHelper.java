/*
 * Lets an Activity pick images from a selection dialog and hands the chosen file paths to an
 * ImageResultListener. The dialog's ImageSourceCallback routes each choice to processPhoto,
 * processPhotoFile or startImageScan, and the host must pass the resulting activity results to
 * onActivityResult, which turns request codes 1, 123, 456 and 10002 into path lists. With
 * cropAfterCapture set, a produced image first goes through the crop intent, and both the cropped
 * path and the original path are returned. release drops the activity, listener and processor,
 * after which onActivityResult and the processing methods do nothing.
 */
package com.alnolor.yueyue.chat.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alnolor.j_libs.encrypt.MD5Util;
import com.alnolor.j_libs.cache.StorageUtil;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.date.view.ImageResultListener;
import com.alnolor.yueyue.ui.activity.news.ImageScanActivity;
import com.alnolor.yueyue.ui.dialog.PhotoSelectDialog;
import com.alnolor.yueyue.utils.ImageUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class ImagePickHelper {

    /**
     * Dialog currently on screen; each showPhotoDialog replaces it, dismissing it first if shown,
     * and release dismisses it.
     */
    private Dialog photoDialog;

    /**
     * Package-visible so ImageSourceCallback can show toasts with it; null after release.
     */
    Activity activity;

    private ImageResultListener resultView;

    /**
     * Runs the processing and builds the result file for request codes 123 and 456.
     */
    private ImageUtils imageProcessor;

    /**
     * File path handed to the crop intent; cropImage sets it, and the 10002 result reports it
     * first.
     */
    private String cropOutputPath = "";
    private boolean cropAfterCapture = false;

    /**
     * Absolute path of the image sent to cropping, reported second with the crop result.
     */
    private String capturedPath = "";

    /**
     * Aspect ratio passed to the crop intent, 1:1 by default.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean scaleCrop = false;

    public ImagePickHelper(Activity activity, ImageResultListener resultView, boolean cropAfterCapture) {
        this.activity = activity;
        this.resultView = resultView;
        this.cropAfterCapture = cropAfterCapture;

        imageProcessor = new ImageUtils(activity);
    }

    public void showPhotoDialog() {
        // Defaults are useCamera false, no path, at most 1 image and none chosen yet.
        showPhotoDialog(false, null, 1, 0);
    }

    /**
     * maxCount and chosenCount are checked only when an option is picked, inside
     * ImageSourceCallback. useCamera true sends option "2" to the image scan screen instead of
     * processPhotoFile.
     */
    public void showPhotoDialog(boolean useCamera, String imagePath, int maxCount, int chosenCount) {

        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        // 创建对话框
        photoDialog = new PhotoSelectDialog(activity, R.style.dialog)
                .setCallBack(new ImageSourceCallback(this, maxCount, chosenCount, imagePath, useCamera));

        // 展示对话框
        photoDialog.show();
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void setScaleCrop(boolean scaleCrop) {
        this.scaleCrop = scaleCrop;
    }

    public void setCropAfterCapture(boolean cropAfterCapture) {
        this.cropAfterCapture = cropAfterCapture;
    }

    /**
     * Shows a toast and skips processing when StorageUtil reports less than 1 MB available; an
     * empty path keeps whatever source path the processor already holds.
     */
    void processPhoto(String imagePath) {
        if (imageProcessor != null) {
            if (StorageUtil.getAvailableMegabytes() < 1d) {
                ToastUtils.show(activity, activity.getApplicationContext().getString(R.string.str_memory_not_enough));
            } else {
                if (!StringUtils2.isEmpty(imagePath)) {
                    imageProcessor.setSourcePath(imagePath);
                }
                imageProcessor.process();
            }
        }
    }

    /**
     * Same path handling as processPhoto, but it calls finish() and has no storage check.
     */
    void processPhotoFile(String fromFile) {
        if (imageProcessor != null) {
            if (!StringUtils2.isEmpty(fromFile)) {
                imageProcessor.setSourcePath(fromFile);
            }
            imageProcessor.finish();
        }
    }

    /**
     * Request code 1 is what onActivityResult checks to read the selected paths.
     */
    final void startImageScan(int maxCount) {
        if (activity != null) {
            Intent intent = new Intent(activity, ImageScanActivity.class);
            intent.putExtra("image_scan_select_length", maxCount);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Does nothing once release has nulled resultView, which also keeps the case for 123 and 456
     * from touching the nulled imageProcessor.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultView != null) {
            switch (requestCode) {

                case 1:
                    // 100 is the result code expected from the scan screen; its extras must carry
                    // the path list under show_image_result_data.
                    if (resultCode == 100) {
                        Bundle bundle = data.getExtras();
                        ArrayList<String> imgPathList = bundle.getStringArrayList("show_image_result_data");
                        resultView.resultPath(imgPathList);
                    }
                    break;

                case 123:
                case 456:
                    File imageFile = imageProcessor.getResultFile(requestCode, resultCode, data);
                    // When getResultFile returns null, nothing is reported for this request.
                    if (imageFile != null) {
                        if (cropAfterCapture) {
                            // Kept so it can be returned next to the crop output when request
                            // 10002 completes.
                            capturedPath = imageFile.getAbsolutePath();
                            cropImage(Uri.fromFile(imageFile));
                        } else {
                            String imgPathString = imageFile.getAbsolutePath();
                            ArrayList<String> imgPathList = new ArrayList<>();
                            imgPathList.add(imgPathString);
                            resultView.resultPath(imgPathList);
                        }
                    }
                    break;

                case 10002:
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<String> imgPathList = new ArrayList<>();
                        // The cropped file goes first and the original capture second.
                        imgPathList.add(cropOutputPath);
                        imgPathList.add(capturedPath);
                        resultView.resultPath(imgPathList);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 自定义裁切方法
     *
     * @param uri 图片 uri
     */
    private void cropImage(Uri uri) {

        // The file name is the MD5 of the current time in milliseconds, with no extension,
        // appended directly to the cache directory string, so each crop gets a new output path.
        cropOutputPath = ManagerRegistry.getInstance().getStore().getCacheDir()
                + MD5Util.md5(String.valueOf(System.currentTimeMillis()));
        Uri outputUri = Uri.fromFile(new File(cropOutputPath));
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        if (scaleCrop) {
            intent.putExtra("scale", scaleCrop);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false and EXTRA_OUTPUT set, the crop activity is asked to write the
        // JPEG to outputUri instead of returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, 10002);
    }


    /**
     * Dismisses a dialog that is showing and drops the references; the null checks elsewhere then
     * turn result handling and processing into no-ops.
     */
    public void release() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }

        activity = null;
        resultView = null;
        imageProcessor = null;
    }
}
