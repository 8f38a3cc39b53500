package com.alnolor.yueyue.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnolor.j_libs.managers.ManagerRegistry;

import java.io.File;
import java.io.IOException;

/**
 * 图片方向
 */
public class ImageUtils {

    /**
     * 照片的旋转角度（EXIF）
     */
    public static int getRotationDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 以下为取图（拍照、系统相册）所用，结果在 onActivityResult 中以 getResultFile 取得

    private Activity activity;

    /**
     * 照片文件名
     */
    private String sourcePath = String.valueOf(System.currentTimeMillis());

    public ImageUtils(Activity activity) {
        this.activity = activity;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * 拍照（请求码 123）
     */
    public void process() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCaptureFile()));
        activity.startActivityForResult(intent, 123);
    }

    /**
     * 从系统相册选一张（请求码 456）
     */
    public void finish() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 456);
    }

    /**
     * 拍照或选图的结果文件，没有则为 null
     */
    public File getResultFile(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        File file = null;
        if (requestCode == 123) {
            file = getCaptureFile();
        } else if (requestCode == 456 && data != null && data.getData() != null) {
            Cursor cursor = activity.getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    file = new File(cursor.getString(0));
                }
                cursor.close();
            }
        }
        return file != null && file.exists() ? file : null;
    }

    private File getCaptureFile() {
        return new File(ManagerRegistry.getInstance().getStore().getCacheDir() + sourcePath + ".jpg");
    }
}
