/*
 * Pages a list of views that are already built. instantiateItem adds the view at a position to the
 * container and returns that view as the page key. isViewFromObject then matches by identity, and
 * destroyItem removes it again.
 */
package com.alnolor.yueyue.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GlobalViewPagerAdapter extends PagerAdapter {
    /**
     * This empty list is always replaced by the constructor argument.
     */
    private ArrayList<View> views = new ArrayList<View>();

    public GlobalViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager destroys
        // and re-adds all pages instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }
}
