package com.alnolor.yueyue.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImagePickHelper;
import com.alnolor.yueyue.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 相册：文件夹 -> 多选 -> 压缩，选中的文件以结果码 100 带回
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    /**
     * 手机图库（MediaStore）的替身：列出给定的图片文件
     */
    public static class Gallery extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        /**
         * 在图库里放几张 200x200 的照片
         */
        public static void put(int count) throws IOException {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
            dir.mkdirs();
            paths.clear();
            for (int i = 0; i < count; i++) {
                File file = new File(dir, "photo" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                paths.add(file.getAbsolutePath());
            }
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        }
    }

    @Test
    public void chosenPhotosComeBackCompressed() throws IOException {
        Gallery.put(3);
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class,
                new Intent().putExtra("image_scan_select_length", 2)).setup().get();
        GridView folders = (GridView) scan.findViewById(R.id.image_scan_grid);
        assertEquals(1, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);

        Intent next = shadowOf(scan).getNextStartedActivity();
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, next).setup().get();
        GridView grid = (GridView) show.findViewById(R.id.show_image_grid);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // 第三张超出上限，不会被选中
            View cell = grid.getAdapter().getView(i, null, grid);
            cell.findViewById(R.id.item_show_image_check).performClick();
            assertEquals(i < 2, ((CheckBox) cell.findViewById(R.id.item_show_image_check)).isChecked());
        }
        show.findViewById(R.id.show_image_btn_submit).performClick();
        Backend.await(show::isFinishing);

        assertEquals(100, shadowOf(show).getResultCode());
        shadowOf(scan).receiveResult(next, 100, shadowOf(show).getResultIntent());
        assertTrue(scan.isFinishing());
        ArrayList<String> chosen = shadowOf(scan).getResultIntent().getStringArrayListExtra("show_image_result_data");
        assertEquals(2, chosen.size());
        assertNotEquals(chosen.get(0), chosen.get(1));
        for (String path : chosen) {
            assertTrue(new File(path).length() > 0);
        }
        // 取图助手把相册的结果交给界面
        ArrayList<String> received = new ArrayList<>();
        new ImagePickHelper(scan, received::addAll, false).onActivityResult(1, 100, shadowOf(scan).getResultIntent());
        assertEquals(chosen, received);
    }
}
