/*
 * Shows the photos picked for a post as grid cells, each with a thumbnail decoded from the local
 * picPath and a delete button. A thumbnail tap goes to PhotoClickListener, which opens a viewer; a
 * delete tap goes to PhotoDeleteListener, which posts a message to the Handler given to setHandler
 * and leaves the removal to that handler's owner. setHandler has to be called before any delete
 * button is tapped.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * 相册选择界面（单次发布状态上传照片）
 */
public class NewsPhotoGridAdapter extends BaseAdapter{

    final Context context;
    Handler handler;

    public NewsPhotoGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty, so getCount is 0 until setPhotos replaces it; the list is held by reference
     * and read by both listeners.
     */
    ArrayList<PhotoInfoBean> photos=new ArrayList<PhotoInfoBean>();

    public void setPhotos(ArrayList<PhotoInfoBean> photos) {
        this.photos = photos;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoHolder photoHolder = new PhotoHolder();
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_upload_photo_layout, null);
            photoHolder.image = (ImageView) convertView.findViewById(R.id.newsUploadPicInfo);
            photoHolder.deleteButton = (ImageView) convertView.findViewById(R.id.newsDelPic);

            convertView.setTag(photoHolder);
        }else{
            photoHolder = (PhotoHolder) convertView.getTag();
        }
        PhotoInfoBean photoName = photos.get(position);

        // Hidden first so that a recycled cell shows no old picture when the path is empty or
        // decoding throws.
        photoHolder.image.setVisibility(View.GONE);

            if(!StringUtils2.isEmpty(photoName.picPath)){
                try {
                    FileInputStream fis = new FileInputStream(photoName.picPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at one eighth of the width and height, so a 4000x3000 photo becomes
                    // a 500x375 bitmap, keeping the memory used per cell small.
                    options.inSampleSize = 8;
                    BufferedInputStream bis = new BufferedInputStream(
                            fis);
                    Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
                    photoHolder.image.setImageBitmap(bitmap);
                    photoHolder.image.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Only entries with a path get a viewer listener; PhotoClickListener recomputes the
            // index among such entries.
            photoHolder.image.setOnClickListener(new PhotoClickListener(this,position));
        }
        // Set on every bind so a recycled cell reports its current position, not the one it showed
        // before.
        photoHolder.deleteButton.setOnClickListener(new PhotoDeleteListener(this,position));
        return convertView;
    }

    private class PhotoHolder{
        public ImageView image;
        public ImageView deleteButton;
    }
}
