/*
 * Supplies a list or grid with one image cell per PhotoInfoBean, loading each photo's url_small
 * through HttpManager with a square default drawable used while loading and on failure. Cell views
 * are recycled: the first getView for a cell inflates one of two layouts chosen by screen width
 * and stores an AlbumHolder in the view's tag, and later calls read the holder back from that tag.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * <p>用户资料-相册</p>
 */
public class AlbumAdapter extends BaseAdapter {

    private ArrayList<PhotoInfoBean> beans;
    private final Context context;

    /**
     * The caller's list is kept by reference, so items the caller adds or removes show up after
     * notifyDataSetChanged.
     */
    public AlbumAdapter(Context context, ArrayList<PhotoInfoBean> beans) {
        this.beans = new ArrayList<>();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlbumHolder holder = new AlbumHolder();
        if (view == null) {

            // Widths of 320 or more get the normal item layout and narrower ones the small layout;
            // the choice is made only when a view is inflated, so a recycled view keeps its
            // layout.
            if (StringUtils2.getScreenWidth(context) >= 320){
                view = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_profile_album_list, null);
            }
            else {
                view = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_profile_album_list_small, null);
            }

            holder.albumImage = (ImageView) view.findViewById(R.id.newsPhotoListIv);
            view.setTag(holder);
        } else {
            holder = (AlbumHolder) view.getTag();
        }

        PhotoInfoBean bean = beans.get(i);

        HttpManager.getInstance().loadImage(context,bean.url_small,holder.albumImage, R.drawable.pic_default_square,R.drawable.pic_default_square);

        return view;
    }

    private class AlbumHolder {
        public ImageView albumImage;
    }
}
