/*
 * Hides the ImageView it was built with as soon as that view is clicked, using GONE so the image
 * frees its space in the layout.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.ImageView;

class ImageHideClickListener implements View.OnClickListener {

    final FindULike ulike;
    final ImageView image;

    ImageHideClickListener(FindULike ulike,ImageView image){
        this.ulike       = ulike;
        this.image       = image;
    }

    @Override
    public void onClick(View v) {
        image.setVisibility(View.GONE);
    }
}
