package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.Folder;
import com.alnolor.yueyue.data.beans.Image;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.FolderAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册：按文件夹列出手机里的图片，选中的图片路径以结果码 100 返回（show_image_result_data）
 */
public class ImageScanActivity extends CommTitleActivity {

    /**
     * 最多可选几张
     */
    private int length;

    private final ArrayList<Folder> folders = new ArrayList<>();

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("相册");
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_image_scan, null);
    }

    @Override
    protected void initViews() {
        length = getIntent().getIntExtra("image_scan_select_length", 9);

        loadFolders();

        GridView folderGrid = (GridView) findViewById(R.id.image_scan_grid);
        folderGrid.setEmptyView(findViewById(R.id.image_scan_empty));
        folderGrid.setAdapter(new FolderAdapter(mContext, folders));
        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShowImageActivity.class);
                intent.putExtra("data", folders.get(position).images);
                intent.putExtra("length", length);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 查询手机里的图片，按所在文件夹归类，新的在前
     */
    private void loadFolders() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            Image image = new Image();
            image.path = path;

            Folder folder = new Folder();
            folder.path = file.getParent();
            int index = folders.indexOf(folder);
            if (index < 0) {
                folder.name = file.getParentFile().getName();
                folder.cover = image;
                folder.images = new ArrayList<>();
                folders.add(folder);
            } else {
                folder = folders.get(index);
            }
            folder.images.add(image);
        }
        cursor.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100) {
            //选好了，带回结果
            setResult(100, data);
            finish();
        }
    }
}
