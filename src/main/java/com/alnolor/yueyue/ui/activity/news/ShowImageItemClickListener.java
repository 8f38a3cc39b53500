/*
 * Opens the large-image viewer for the tapped grid position. It passes the image data, the
 * selection limit and the current selection, and uses request code 0 so the viewer's result can
 * return to the picker.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShowImageItemClickListener implements AdapterView.OnItemClickListener {
    final ShowImageActivity activity;

    ShowImageItemClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mContext, ImageSelectorLargeImageActivity.class);
        intent.putExtra("data", activity.imageData);
        intent.putExtra("length", activity.length);
        intent.putStringArrayListExtra("show_image_result_data", activity.selectedImages);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 0);
    }
}
