/*
 * Feeds a photo grid from a list of image paths. Each filled entry is drawn as a loaded image with
 * a delete button, and the remaining cell is drawn as an add button. All three buttons in every
 * cell share one click listener supplied by the caller. The photo and delete buttons carry their
 * position as a tag, so that listener can tell which entry was hit.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 照片墙适配器
 */
public class RefundPhotoGridAdapter extends BaseAdapter {

    private ArrayList<String> photos = new ArrayList<String>();
    private ClickUtils.ViewClickListener listener;

    public RefundPhotoGridAdapter(ArrayList<String> photos, ClickUtils.ViewClickListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell is added for the add button while there are 8 or fewer photos: 3 photos
        // give 4 cells and 8 give 9, while 9 photos give exactly 9 cells and no add cell.
        return photos.size() <= 8 ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_add_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions past the end of the list, and entries that are empty strings, both render as
        // the add button.
        if (position < photos.size() && !StringUtils2.isEmpty(photos.get(position))) {
            holder.addButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.VISIBLE);
            HttpManager.getInstance().loadImage(parent.getContext(), photos.get(position), holder.photoView, R.drawable.error_no_data, R.drawable.error_no_data);

        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.GONE);
        }
        // Tags are reset on every bind because recycled views keep the tag from their previous
        // position.
        holder.deleteButton.setTag(position);
        holder.photoView.setTag(position);
        holder.photoView.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Caches the three button lookups so a recycled cell skips findViewById.
     */
    class ViewHolder {
        private ImageView addButton;
        private ImageView deleteButton;
        private ImageView photoView;

        public ViewHolder(View convertView) {
            addButton = (ImageView) convertView.findViewById(R.id.add_photo_btn_add);
            deleteButton = (ImageView) convertView.findViewById(R.id.add_photo_btn_del);
            photoView = (ImageView) convertView.findViewById(R.id.add_photo_select_photo);
        }
    }
}
