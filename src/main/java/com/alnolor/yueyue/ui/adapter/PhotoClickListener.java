/*
 * Opens ProfilePhotoViewActivity on the tapped photo, passing only the entries that have a local
 * picPath, the tapped photo's index within that filtered list, and fixed viewType and comFromPage
 * extras.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final NewsPhotoGridAdapter adapter;
    final int position;

    PhotoClickListener(NewsPhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ArrayList<PhotoInfoBean> images=new ArrayList<PhotoInfoBean>();
        // Each empty-path entry before the tapped one shifts the index down: with paths [a, empty,
        // c] and position 2, images is [a, c] and index becomes 1.
        int index = position;
            for(int i =0;i<adapter.photos.size();i++){
                if(!StringUtils2.isEmpty(adapter.photos.get(i).picPath)){
                    images.add(adapter.photos.get(i));
                } else if (i < position) {
                    index--;
                }
            }
            Intent intent=new Intent(adapter.context, ProfilePhotoViewActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("photoInfo",images);
            intent.putExtra("viewType", 1);
            intent.putExtra("comFromPage", 1);
            adapter.context.startActivity(intent);


    }
}
