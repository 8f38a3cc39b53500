package com.alnolor.yueyue.ui.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 给 RecyclerView 的数据加上头部与底部视图
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;

    private static final int TYPE_FOOTER = -2;

    private final ArrayList<View> headerViews;

    private final ArrayList<View> footViews;

    private final RecyclerView.Adapter adapter;

    public HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footViews = footViews;
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (adapter == null ? 0 : adapter.getItemCount()) + footViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER;
        }
        int index = position - headerViews.size();
        if (adapter != null && index < adapter.getItemCount()) {
            return adapter.getItemViewType(index);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerViews.get(0)) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footViews.get(0)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headerViews.size();
        if (adapter != null && index >= 0 && index < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, index);
        }
    }
}
