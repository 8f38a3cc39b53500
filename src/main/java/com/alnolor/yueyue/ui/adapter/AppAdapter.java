/*
 * Binds a list of AppBean entries to item_app rows, each with a remotely loaded icon, a name, an
 * introduction, a star rating and a download button. getView inflates a row once, caches its child
 * views in an AppViewHolder stored as the view's tag, and then rewrites every field from the bean
 * at that position on each call, whether the row is new or recycled. Clicks on the download button
 * go to an AppDownloadClickListener built from this adapter, the bean and the parent view.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AppBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
    private ArrayList<AppBean> apps = new ArrayList<AppBean>();


    /**
     * Keeps the caller's list itself, so later changes to that list show up the next time the list
     * view refreshes.
     */
    public AppAdapter (ArrayList<AppBean> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount () {
        return apps.size();
    }

    @Override
    public Object getItem (int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId (int position) {
        // Ids are just positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView (int position, View convertView, final ViewGroup parent) {
        AppViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_app,
                    null);
            holder = new AppViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        AppBean bean = apps.get(position);
        // Hands the holder's image container, the icon URL and the target view to HttpManager,
        // with error_no_data passed as both drawable arguments.
        HttpManager.getInstance()
                .loadImageWithContainer(holder.remoteIcon, bean.icon, holder.icon, R.drawable.error_no_data, R.drawable.error_no_data);
        holder.introText.setText(bean.intro);
        holder.nameText.setText(bean.name);
        holder.ratingBar.setRating(StringUtils2.toFloat(bean.star));

        // A new listener is set on every bind, so a recycled row's button acts on the bean now
        // shown rather than the one it showed before.
        holder.downloadButton
                .setOnClickListener(new AppDownloadClickListener(this, bean, parent));

        return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip the findViewById lookups.
     */
    class AppViewHolder {
        private com.android.volley.toolbox.ImageLoader.ImageContainer remoteIcon;
        private CircularImage icon;
        private TextView nameText, introText;
        private RatingBar ratingBar;
        private Button downloadButton;

        public AppViewHolder (View convertView) {
            icon = (CircularImage) convertView
                    .findViewById(R.id.item_app_icon);
            nameText = (TextView) convertView
                    .findViewById(R.id.item_app_name);
            ratingBar = (RatingBar) convertView
                    .findViewById(R.id.item_app_rating_bar);
            downloadButton = (Button) convertView
                    .findViewById(R.id.item_app_btn_download);
            introText = (TextView) convertView
                    .findViewById(R.id.item_app_introduce);
        }
    }

}
