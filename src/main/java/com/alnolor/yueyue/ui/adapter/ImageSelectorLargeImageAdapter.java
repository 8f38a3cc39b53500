/*
 * Shows a list of images one per page, each as a large picture. Every call to instantiateItem
 * inflates a fresh page layout and asks HttpManager to load that image's path into the page's
 * ImageView, passing the default square drawable for both drawable arguments. It then adds the
 * page to the container and returns it as the page key. destroyItem removes that same view, so
 * pages are never reused.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.Image;

import java.util.List;

public class ImageSelectorLargeImageAdapter extends PagerAdapter {

    private Context      context;
    private List<Image>  images;

    public ImageSelectorLargeImageAdapter(List<Image> images,Context context) {
        this.images    = images;
        this.context   = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView src;
        // Inflated with no parent, which is why the page is added to the container explicitly
        // before returning.
        View v = View.inflate(context, R.layout.item_image_selector_large_image, null);
        src    = (ImageView) v.findViewById(R.id.show_large_image);
        HttpManager.getInstance().loadImage(context, images.get(position).path, src, R.drawable.pic_default_square,
                                           R.drawable.pic_default_square);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
