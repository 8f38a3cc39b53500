/*
 * Backs a photo picker grid of up to nine photos plus an add cell. Below nine photos the count is
 * one more than the list size, and the extra last cell shows only the add button. A photo cell
 * loads its pic200 address when the entry has a pid, and its picPath otherwise. Clicks on each
 * cell's three views all go to one ViewClickListener, which can read the position stored as a tag
 * on the photo and delete views.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private List<BrokeNewsBean.PhotoEntity> photos;
    private ClickUtils.ViewClickListener listener;

    public PhotoGridAdapter(List<BrokeNewsBean.PhotoEntity> photos, ClickUtils.ViewClickListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // e.g. 3 photos give 4 cells with the add button last, while 9 photos give 9 cells and no
        // add button.
        return photos.size() < 9 ? photos.size() + 1 : photos.size();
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
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_add_photo, null);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // 设置数据
        if (position < photos.size()) {
            // An entry with a pid is loaded through the application instance from pic200; one
            // without a pid but with a picPath is loaded from that path through the parent's
            // context.
            if (!StringUtils2.isEmpty(photos.get(position).getPid())) {
                holder.addButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.VISIBLE);
                HttpManager.getInstance().loadImage(J_Application.instance, photos.get(position).getPic200(), holder.photoView, R.drawable.error_no_data, R.drawable.error_no_data);
            } else if (!StringUtils2.isEmpty(photos.get(position).getPicPath())) {
                holder.addButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.VISIBLE);
                HttpManager.getInstance().loadImage(parent.getContext(), photos.get(position).getPicPath(), holder.photoView, R.drawable.error_no_data, R.drawable.error_no_data);
            }
        } else {
            // 最后一项显示添加按钮
            holder.addButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.GONE);
        }
        // Tags are set on every cell, including the add cell, where the stored position equals
        // photos.size().
        holder.deleteButton.setTag(position);
        holder.photoView.setTag(position);
        holder.photoView.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Looks up the three child views once per inflated cell; the holder is kept as the cell's tag.
     */
    class PhotoViewHolder {
        private ImageView addButton;
        private ImageView deleteButton;
        private ImageView photoView;

        public PhotoViewHolder(View view) {
            addButton = (ImageView) view.findViewById(R.id.add_photo_btn_add);
            deleteButton = (ImageView) view.findViewById(R.id.add_photo_btn_del);
            photoView = (ImageView) view.findViewById(R.id.add_photo_select_photo);
        }
    }
}
