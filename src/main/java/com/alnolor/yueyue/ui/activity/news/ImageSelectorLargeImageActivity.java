package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImageSelectPresenter;
import com.alnolor.yueyue.data.beans.Image;
import com.alnolor.yueyue.date.view.ImageSelectView;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ImageSelectorLargeImageAdapter;

import java.util.ArrayList;

/**
 * 大图预览：左右翻看文件夹里的图片，可勾选当前这张；返回时把选择带回（show_image_result_data）
 */
public class ImageSelectorLargeImageActivity extends CommTitleActivity implements ImageSelectView {

    private ArrayList<Image> images;
    private ArrayList<String> selectedImages;
    private int length;

    private ViewPager viewPager;
    private CheckBox checkBox;
    private ImageSelectPresenter imageProcessor;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_image_selector_large_image, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        images = (ArrayList<Image>) getIntent().getSerializableExtra("data");
        selectedImages = getIntent().getStringArrayListExtra("show_image_result_data");
        length = getIntent().getIntExtra("length", 9);
        imageProcessor = new ImageSelectPresenter(this, mContext);

        viewPager = (ViewPager) findViewById(R.id.large_image_pager);
        checkBox = (CheckBox) findViewById(R.id.large_image_check);
        viewPager.setAdapter(new ImageSelectorLargeImageAdapter(images, mContext));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelectionChanged();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = images.get(viewPager.getCurrentItem()).path;
                checkBox.setChecked(imageProcessor.toggleSelection(path, selectedImages, length));
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged() {
        int position = viewPager.getCurrentItem();
        titleCenter.setText((position + 1) + "/" + images.size());
        checkBox.setChecked(selectedImages.contains(images.get(position).path));
        checkBox.setText("选择(" + selectedImages.size() + "/" + length + ")");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("show_image_result_data", selectedImages);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
