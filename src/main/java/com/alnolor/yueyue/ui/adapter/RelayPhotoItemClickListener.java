/*
 * Item-click listener for the relayed photos' grid. A tap opens ProfilePhotoViewActivity with the
 * whole relayContentPhoto, the tapped item's position as "index" and viewType 1.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;

class RelayPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;

    RelayPhotoItemClickListener(NewsAdapter adapter,NewsInfoBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.adapter.context, ProfilePhotoViewActivity.class);
        intent.putExtra("photoInfo", this.bean.relayContentPhoto);
        // The grid position is passed unchanged, so it must match the order of relayContentPhoto.
        // For example, tapping the third cell sends index 2.
        intent.putExtra("index", position);
        intent.putExtra("viewType", 1);
        this.adapter.context.startActivity(intent);
    }
}
