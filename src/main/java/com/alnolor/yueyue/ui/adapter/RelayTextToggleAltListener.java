/*
 * Click listener for the relay text's toggle. It decides from the toggle's visible label. On 全文 it
 * expands to relayContentLineCount lines and shows 收起. On any other label it collapses to three
 * lines and shows 全文. The chosen open state is then stored on the bean at its position.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;

class RelayTextToggleAltListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsAdapter.NewsViewHolder holder;
    final NewsInfoBean bean;
    final int position;

    RelayTextToggleAltListener(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder, NewsInfoBean bean, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The label, not relayContentIsOpenStatus, decides the branch. For example, with
        // relayContentLineCount 6, tapping 全文 sets maxLines to 6 and the status to 1.
        if (this.holder.relayToggleText.getText().toString().equals("全文")) {
            this.holder.relayToggleText.setText("收起");
            this.holder.relayContentText.setMaxLines(this.bean.relayContentLineCount);
            this.bean.relayContentIsOpenStatus = 1;
        } else {
            this.holder.relayToggleText.setText("全文");
            this.holder.relayContentText.setMaxLines(3);
            this.bean.relayContentIsOpenStatus = 0;
        }
        // Writes the bean back without notifyDataSetChanged, since the holder's views were already
        // changed directly.
        this.adapter.newsList.set(this.position,this.bean);
    }
}
