/*
 * Click listener that opens ProfilePhotoViewActivity for the relayed post's photos, passing
 * relayContentPhoto as "photoInfo" and viewType 1. Unlike RelayPhotoItemClickListener, it sends no
 * "index" extra.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;

class RelayPhotoClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;

    RelayPhotoClickListener(NewsAdapter adapter,NewsInfoBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ProfilePhotoViewActivity.class);
        intent.putExtra("photoInfo", this.bean.relayContentPhoto);
        intent.putExtra("viewType", 1);
        this.adapter.context.startActivity(intent);
    }
}
