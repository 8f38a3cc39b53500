/*
 * Shows privacy settings from PrivacyInfoBean as rows of a name and a check box, inflated from
 * item_setting_privacy_layout through J_Application.instance. The check box mirrors the bean's
 * status, checked only when the status equals 1, and the last row hides its divider.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PrivacyInfoBean;

import java.util.ArrayList;

public class PrivacyAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private ArrayList<PrivacyInfoBean> items = new ArrayList<PrivacyInfoBean>();

    /**
     * Replaces the list without calling notifyDataSetChanged, so nothing here tells an attached
     * list view that the items changed.
     */
    public void setItems(ArrayList<PrivacyInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // The fresh holder is kept only for an inflated row; a recycled row uses the holder from
        // its tag.
        PrivacyViewHolder holder = new PrivacyViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(
                    R.layout.item_setting_privacy_layout, null);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.settingPrivacyButton);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.settingPrivacyTxt);
            holder.deliverDivider = convertView
                    .findViewById(R.id.settingPrivacyDeliver);

            convertView.setTag(holder);
        } else {
            holder = (PrivacyViewHolder) convertView.getTag();
        }

        PrivacyInfoBean bean = items.get(position);
        holder.nameText.setText(bean.name);

        // Status 1 checks the box and any other value clears it; both branches are needed because
        // a recycled row may still be checked.
        if (bean.status == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Example: with 4 items, only position 3 hides its divider.
        if (position == items.size() - 1) {
            holder.deliverDivider.setVisibility(View.GONE);
        } else {
            holder.deliverDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class PrivacyViewHolder {
        public CheckBox checkBox;
        public TextView nameText;
        public View deliverDivider;
    }

}
