/*
 * Toggles one image's selection in the picker grid. The activity's imageProcessor is given the
 * image key, the shared selection list and the length limit, and its boolean result becomes the
 * checkbox state.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.view.View;

class ShowImageCheckClickListener implements View.OnClickListener {
    final ShowImageActivity.ImageAdapter outer;
    final String key;
    final ShowImageActivity.ImageAdapter.ViewHolder holder;

    ShowImageCheckClickListener(ShowImageActivity.ImageAdapter outer, String key, ShowImageActivity.ImageAdapter.ViewHolder holder) {
        this.outer = outer;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean isClean = outer.activity.imageProcessor.toggleSelection(key, outer.activity.selectedImages, outer.activity.length);
        holder.checkBox.setChecked(isClean);
        // The scale animation plays on every tap, whether the box ended up checked or not.
        outer.activity.imageProcessor.playScaleAnimation(holder.checkBox);
    }
}
