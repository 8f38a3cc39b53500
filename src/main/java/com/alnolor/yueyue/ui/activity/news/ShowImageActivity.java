package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImageSelectPresenter;
import com.alnolor.yueyue.data.beans.Image;
import com.alnolor.yueyue.date.view.ImageSelectView;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 相册文件夹里的图片：多选（最多 length 张），完成时压缩后以结果码 100 返回
 */
public class ShowImageActivity extends CommTitleActivity implements ImageSelectView {

    ImageSelectPresenter imageProcessor;

    /**
     * 已选图片路径
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * 最多可选几张
     */
    int length;

    /**
     * 本文件夹的图片
     */
    ArrayList<Image> imageData;

    int GLOBAL_SCREEN_WIDTH;
    int GLOBAL_SCREEN_HEIGHT;

    private Button submitButton;
    private ImageAdapter adapter;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("选择图片");
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
        right.setText("取消");
        right.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_show_image, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        imageData = (ArrayList<Image>) getIntent().getSerializableExtra("data");
        length = getIntent().getIntExtra("length", 9);
        GLOBAL_SCREEN_WIDTH = StringUtils2.getScreenWidth(mContext);
        GLOBAL_SCREEN_HEIGHT = StringUtils2.getScreenHeight(mContext);
        imageProcessor = new ImageSelectPresenter(this, mContext);

        GridView grid = (GridView) findViewById(R.id.show_image_grid);
        submitButton = (Button) findViewById(R.id.show_image_btn_submit);
        adapter = new ImageAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ShowImageItemClickListener(this));
        grid.setOnScrollListener(new ShowImageScrollListener(this));

        ShowImageSubmitClickListener listener = new ShowImageSubmitClickListener(this);
        titleLeftButton.setOnClickListener(listener);
        titleRightButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged() {
        submitButton.setText("完成(" + selectedImages.size() + "/" + length + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //大图预览中改过选择
            selectedImages = data.getStringArrayListExtra("show_image_result_data");
            adapter.notifyDataSetChanged();
            onSelectionChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEventMainThread(BusEvent event) {
        if (event.getEvent().getEventId() == R.id.eventbus_selected_img) {
            //压缩完成
            dismissLoading();
            Intent intent = new Intent();
            intent.putStringArrayListExtra("show_image_result_data", (ArrayList<String>) event.getEvent().getObject());
            setResult(100, intent);
            finish();
        }
    }

    /**
     * 图片网格
     */
    static class ImageAdapter extends BaseAdapter {
        final ShowImageActivity activity;

        ImageAdapter(ShowImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.imageData.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.imageData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(activity, R.layout.item_show_image, null);
                holder = new ViewHolder();
                holder.image = (ImageView) view.findViewById(R.id.item_show_image_img);
                holder.checkBox = (CheckBox) view.findViewById(R.id.item_show_image_check);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String path = activity.imageData.get(position).path;
            HttpManager.getInstance().loadImage(activity, path, holder.image, R.drawable.pic_default_square,
                    R.drawable.pic_default_square);
            holder.checkBox.setChecked(activity.selectedImages.contains(path));
            holder.checkBox.setOnClickListener(new ShowImageCheckClickListener(this, path, holder));
            return view;
        }

        static class ViewHolder {
            ImageView image;
            CheckBox checkBox;
        }
    }
}
