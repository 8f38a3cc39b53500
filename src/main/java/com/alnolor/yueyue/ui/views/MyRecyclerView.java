/*
 * Adds one header slot and one footer slot to RecyclerView by wrapping the adapter in
 * HeaderFooterAdapter whenever either slot holds a view. setAdapter wraps on the way in, and
 * addHeaderView or addFootView wrap an adapter that was set earlier without one; the same two
 * lists are handed to every wrapper.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alnolor.yueyue.ui.views.adapter.HeaderFooterAdapter;

import java.util.ArrayList;

public class MyRecyclerView extends RecyclerView {

    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFootViews = new ArrayList<>();
    private Adapter mAdapter;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears first, so each call replaces the previous header instead of adding a second; an
     * adapter that is already a wrapper is not set again.
     */
    public void addHeaderView(View v) {
        mHeaderViews.clear();
        mHeaderViews.add(v);
        if (null != mAdapter && !(mAdapter instanceof HeaderFooterAdapter)) {
            mAdapter = new HeaderFooterAdapter(mHeaderViews, mFootViews, mAdapter);
            super.setAdapter(mAdapter);
        }
    }

    public void addFootView(View v) {
        mFootViews.clear();
        mFootViews.add(v);
        if (null != mAdapter && !(mAdapter instanceof HeaderFooterAdapter)) {
            mAdapter = new HeaderFooterAdapter(mHeaderViews, mFootViews, mAdapter);
            super.setAdapter(mAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // With both lists empty the adapter goes to super unwrapped, and mAdapter records
        // whichever adapter reached super.
        if (!mHeaderViews.isEmpty() || !mFootViews.isEmpty()) {
            adapter = new HeaderFooterAdapter(mHeaderViews, mFootViews, adapter);
            super.setAdapter(adapter);
        } else {
            super.setAdapter(adapter);
        }
        mAdapter = adapter;
    }
}
