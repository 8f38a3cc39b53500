package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.RefundDetailBean;

import java.util.ArrayList;

/**
 * 退款申请里的照片
 */
public class RefundAdapter extends BaseAdapter {

    private final ArrayList<RefundDetailBean.PictruesEntity> pictures;

    public RefundAdapter(ArrayList<RefundDetailBean.PictruesEntity> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_refund_photo, null);
        }
        HttpManager.getInstance().loadImage(parent.getContext(), pictures.get(position).pic200, (ImageView) convertView,
                R.drawable.error_no_data, R.drawable.error_no_data);
        return convertView;
    }
}
