/*
 * Shows BrokeTypeBean categories as tab buttons in a RecyclerView and reports taps through
 * OnItemClickListener. Each bind attaches a BrokeTypeClickListener, which marks the tapped type as
 * the selected one and refreshes every tab.
 */
package com.alnolor.yueyue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeTypeBean;

import java.util.ArrayList;

public class BrokeTypeAdapter extends RecyclerView.Adapter<BrokeTypeAdapter.BrokeTypeViewHolder> {

    ArrayList<BrokeTypeBean> types = new ArrayList<>();
    OnItemClickListener listener;

    /**
     * Keeps the passed list by reference; BrokeTypeClickListener changes the is_select flags of
     * its beans in place.
     */
    public BrokeTypeAdapter(ArrayList<BrokeTypeBean> data) {
        this.types = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BrokeTypeViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View view = View.inflate(parent.getContext(), R.layout.layout_broke_tab_btn, null);
        BrokeTypeViewHolder holder = new BrokeTypeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BrokeTypeViewHolder holder, int index) {
        String type_name = types.get(index).type_name;
        boolean is_select = types.get(index).is_select;
        holder.categoryText.setText(type_name);
        // The selected type is shown disabled, and a disabled view does not fire its click
        // listener, so the current tab cannot be picked again.
        if (is_select){
            holder.categoryText.setEnabled(false);
        }else{
            holder.categoryText.setEnabled(true);
        }
        // A new listener is made on each bind. It asks the holder for its position at click time
        // instead of capturing index, so a moved row reports its current index.
        holder.categoryText.setOnClickListener(new BrokeTypeClickListener(BrokeTypeAdapter.this, holder));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    class BrokeTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;

        public BrokeTypeViewHolder(View itemView) {
            super(itemView);
            categoryText = (TextView) itemView.findViewById(R.id.brokeCategory);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int index);
    }
}
