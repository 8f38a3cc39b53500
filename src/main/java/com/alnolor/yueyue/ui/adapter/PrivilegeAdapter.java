package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.yueyue.R;

import java.util.ArrayList;

/**
 * 群加入方式列表，首项为标题，选中项显示勾
 */
public class PrivilegeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> privileges;
    private int selectedPosition = -1;

    public PrivilegeAdapter(Context context, ArrayList<String> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_privilege, null);
        }
        ((TextView) convertView.findViewById(R.id.privilege_name)).setText(privileges.get(position));
        ImageView check = (ImageView) convertView.findViewById(R.id.privilege_check);
        check.setVisibility(position != 0 && position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
