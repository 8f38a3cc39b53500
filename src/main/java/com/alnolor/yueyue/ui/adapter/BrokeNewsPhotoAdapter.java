/*
 * Backs a RecyclerView with a list of PhotoEntity items and shows each one's getPic200 image.
 * onCreateViewHolder hands off to createPhotoHolder, which also captures the parent's Context for
 * image loading. onBindViewHolder hands off to bindPhoto, which loads the image and attaches a
 * BrokeNewsPhotoClickListener for that position. bindPhoto uses the context saved by
 * createPhotoHolder, so it relies on RecyclerView's create-then-bind order.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;
import java.util.List;

public class BrokeNewsPhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BrokeNewsBean.PhotoEntity> photos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((BrokeNewsPhotoViewHolder) viewHolder, position);
    }

    public void setPhotos(List<BrokeNewsBean.PhotoEntity> photos) {
        // Keeps the caller's list by reference and does not notify, so after swapping lists the
        // caller must call a notify method itself.
        this.photos = photos;
    }

    public BrokeNewsPhotoViewHolder createPhotoHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = View.inflate(context, R.layout.item_broke_news_photo, null);
        return new BrokeNewsPhotoViewHolder(view);
    }

    public void bindPhoto(BrokeNewsPhotoViewHolder viewHolder, int position) {
        String picUrl = photos.get(position).getPic200();
        HttpManager.getInstance().loadImage(context, picUrl, viewHolder.photoImage, R.drawable.error_no_data,
                R.drawable.error_no_data);

        // A fresh listener is made on each bind, so the position it posts always matches the row's
        // current position.
        viewHolder.photoImage.setOnClickListener(new BrokeNewsPhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class BrokeNewsPhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;

        public BrokeNewsPhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(R.id.item_broke_news_photo_list);
        }
    }
}
