/*
 * Feeds a ListView from a list of ActInfoBean, one row per bean, and each row shows only that
 * bean's image. getView inflates item_act_main_list_layout for a new row and keeps its ImageView
 * in a holder stored as the view's tag. For a reused row it reads that holder back. Either way it
 * asks HttpManager to load actImgUrl into the image.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ActInfoBean;

import java.util.ArrayList;

public class ActInfoListAdapter extends BaseAdapter {


    private Context context;

    /**
     * The constructor replaces this default with the caller's list and keeps that same reference,
     * so a null list makes getCount throw.
     */
    private ArrayList<ActInfoBean> actInfoList = new ArrayList<>();

    public ActInfoListAdapter(Context context, ArrayList<ActInfoBean> actInfoList) {
        this.context = context;
        this.actInfoList = actInfoList;
    }

    @Override
    public int getCount() {
        return actInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return actInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the row position, so it changes whenever items are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ActInfoViewHolder holder = new ActInfoViewHolder();

        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_act_main_list_layout, null);

            holder.actImage = (ImageView) convertView.findViewById(R.id.actListIv);

            convertView.setTag(holder);
        } else {
            holder = (ActInfoViewHolder) convertView.getTag();
        }

        ActInfoBean bean = actInfoList.get(position);

        // Runs on every bind, fresh or reused, so a recycled row's image is replaced with the one
        // for its new position; R.drawable.icon is given for both drawable arguments.
        HttpManager.getInstance().loadImage(context, bean.actImgUrl, holder.actImage, R.drawable.icon, R.drawable.icon);

        return convertView;
    }

    class ActInfoViewHolder {
        public ImageView actImage;
    }
}
