/*
 * Grid adapter for a list of folders: each cell shows the folder's name and loads the folder's
 * cover path through HttpManager into a MyImageView. Cells are recycled through a FolderViewHolder
 * kept in the view's tag. Each newly inflated cover gets a FolderMeasureListener bound to this
 * adapter. The folder list is held by reference, so changes to it show after notifyDataSetChanged.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.Folder;
import com.alnolor.yueyue.ui.views.MyImageView;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    private final ArrayList<Folder> folders;
    private LayoutInflater inflater;
    final Point cellSize = new Point(0, 0);

    public FolderAdapter(Context context,ArrayList<Folder> folders){
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it does not stay with a folder when the list is
        // reordered or changed.
        return (long)position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FolderViewHolder holder;
        Folder folder = this.folders.get(position);
        String url = folder.cover.path;

        if (view == null) {
            holder = new FolderViewHolder();
            // Inflated with a null parent, so the root layout parameters in grid_group_item are
            // not taken from the grid.
            view = this.inflater.inflate(R.layout.grid_group_item, null);
            holder.cover = (MyImageView)view.findViewById(R.id.group_image);
            holder.title = (TextView)view.findViewById(R.id.group_title);
            holder.cover.setOnMeasureListener(new FolderMeasureListener(this));
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder)view.getTag();
            // A recycled cell still shows the previous folder's cover, so it is reset to the
            // placeholder before the new load starts.
            holder.cover.setImageResource(R.drawable.pic_default_square);
        }
        holder.title.setText(folder.name);
        // Runs for new and recycled cells alike, with pic_default_square passed as both drawable
        // arguments.
        HttpManager.getInstance().loadImage(parent.getContext(),url, holder.cover, R.drawable.pic_default_square, R.drawable.pic_default_square);
        return view;
    }

    public static class FolderViewHolder {
        public MyImageView cover;
        public TextView title;
    }
}
