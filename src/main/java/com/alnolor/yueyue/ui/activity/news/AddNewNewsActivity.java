package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.NewsAuthInfoBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.UploadNewsInfoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.service.UploadNewsService;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.NewsPhotoGridAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ImageUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 发动态：文字、最多 9 张图片、可见范围、是否同步到相册；先存到本地再由 UploadNewsService 发出
 */
public class AddNewNewsActivity extends CommTitleActivity {

    UploadNewsInfoBean newsData = new UploadNewsInfoBean();

    /**
     * 已选的图片（即 newsData.photos）
     */
    ArrayList<PhotoInfoBean> photoPaths = newsData.photos;

    NewsPhotoGridAdapter photoAdapter;

    CheckBox syncCheckBox;

    /**
     * 拍照
     */
    ImageUtils photoPicker;

    private EditText contentEdit;
    private TextView authText;
    private TextView photoCountText;
    private View photoLayer;

    private final Handler handler = new AddNewNewsHandler(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("发动态");
        left.setText("取消");
        left.setVisibility(View.VISIBLE);
        right.setText("发布");
        right.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_add_new_news, null);
    }

    @Override
    protected void initViews() {
        photoPicker = new ImageUtils(this);
        contentEdit = (EditText) findViewById(R.id.addNewsContent);
        authText = (TextView) findViewById(R.id.addNewsAuthButton);
        photoCountText = (TextView) findViewById(R.id.addNewsPhotoCount);
        syncCheckBox = (CheckBox) findViewById(R.id.addNewsSyncCheckBox);
        photoLayer = findViewById(R.id.addNewsPhotoLayer);

        GridView photoGrid = (GridView) findViewById(R.id.addNewsPhotoGrid);
        photoAdapter = new NewsPhotoGridAdapter(mContext);
        photoAdapter.setPhotos(photoPaths);
        photoAdapter.setHandler(handler);
        photoGrid.setAdapter(photoAdapter);

        AddNewNewsClickListener listener = new AddNewNewsClickListener(this);
        titleLeftButton.setOnClickListener(listener);
        titleRightButton.setOnClickListener(listener);
        authText.setOnClickListener(listener);
        findViewById(R.id.addNewsSelectAlbum).setOnClickListener(listener);
        findViewById(R.id.addNewsSelectCamera).setOnClickListener(listener);
        findViewById(R.id.isSyncToAlbum).setOnClickListener(listener);
        findViewById(R.id.photoLayerButton).setOnClickListener(listener);

        updateAuthText();
        updatePhotoCount();
    }

    /**
     * 放弃编辑：有内容时先确认
     */
    void onBackClick() {
        if (StringUtils2.isEmpty(contentEdit.getText().toString().trim()) && photoPaths.size() <= 0) {
            finish();
        } else {
            DialogUtils.showConfirmDialog(mContext, "提示", "确定放弃这条动态？", new AddNewNewsCallback(this));
        }
    }

    /**
     * 发布：存入待发表的动态，交给上传服务，动态列表先显示本地这条
     */
    void onSubmitClick() {
        String content = contentEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(content) && photoPaths.size() <= 0) {
            ToastUtils.show(mContext, "请输入动态内容或添加图片");
            return;
        }
        newsData.content = content;
        newsData.newsLocId = DatabaseHolder.getDatabase().insertPublishNews(newsData);
        startService(new Intent(mContext, UploadNewsService.class));

        EventBean eventBean = new EventBean();
        eventBean.setEventName("news_publish_success_for_mainbox_loc");
        EventBusManager.getInstance().post2(new EventMessage(eventBean));
        finish();
    }

    /**
     * 图片张数
     */
    void updatePhotoCount() {
        photoCountText.setText(photoPaths.size() + "/9");
    }

    /**
     * 动态类型（-1 为普通动态），并收起图片提示层
     */
    void setNewstype(int newsType) {
        newsData.newsType = newsType;
        photoLayer.setVisibility(View.GONE);
    }

    private void updateAuthText() {
        authText.setText(newsData.lookAuth.lookAuthType == 2 ? "部分好友可见" : "所有好友可见");
    }

    private void addPhotos(ArrayList<String> paths) {
        for (String path : paths) {
            if (photoPaths.size() < 9) {
                PhotoInfoBean photo = new PhotoInfoBean();
                photo.setPicPath(path);
                photoPaths.add(photo);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updatePhotoCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && resultCode == 258) {
            //可见范围
            newsData.lookAuth = (NewsAuthInfoBean) data.getSerializableExtra("authData");
            updateAuthText();
        } else if (requestCode == 1 && resultCode == 100) {
            //相册
            addPhotos(data.getStringArrayListExtra("show_image_result_data"));
        } else if (requestCode == 123) {
            //拍照
            File file = photoPicker.getResultFile(requestCode, resultCode, data);
            if (file != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                addPhotos(paths);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
