/*
 * Handles a tap on a category tab: it reports the tap to the adapter's listener, then makes the
 * tapped type the only selected one.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeTypeBean;

class BrokeTypeClickListener implements android.view.View.OnClickListener {

    final BrokeTypeAdapter adapter;
    final BrokeTypeAdapter.BrokeTypeViewHolder holder;

    BrokeTypeClickListener(BrokeTypeAdapter brokeTypeAdapter, BrokeTypeAdapter.BrokeTypeViewHolder brokeTypeViewHolder) {
        adapter = brokeTypeAdapter;
        holder = brokeTypeViewHolder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can return -1 while the row is being laid out; in that case no bean
        // matches and every type ends up deselected.
        int index = holder.getAdapterPosition();
        // With no listener set, the tap changes nothing, not even the selection.
        if(adapter.listener != null){
            adapter.listener.onItemClick(view, index);
            for(int k = 0; k < adapter.types.size(); k++){
                BrokeTypeBean bean = adapter.types.get(k);
                if(k == index){
                    bean.is_select = true;
                }else{
                    bean.is_select = false;
                }
                adapter.types.set(k, bean);
            }
            // Rebinding every row updates the enabled state of both the previously selected tab
            // and the new one.
            adapter.notifyDataSetChanged();
        }
    }
}
