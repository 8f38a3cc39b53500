/*
 * Runnable that reads the relay text's line count once it has been laid out and decides whether to
 * collapse it. Text over three lines gets the toggle with label 全文 and is capped at three lines.
 * Otherwise the toggle is hidden. The result is then recorded on the bean.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;

class RelayTextLineCountTask implements Runnable {
    final NewsAdapter adapter;
    final NewsAdapter.NewsViewHolder holder;
    final NewsInfoBean bean;
    final int position;

    RelayTextLineCountTask(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder, NewsInfoBean bean, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the TextView has a layout, so this must run after layout
        // for the count to be real.
        int lines = this.holder.relayContentText.getLineCount();
        if (lines > 3) {
            this.holder.relayToggleText.setVisibility(View.VISIBLE);
            this.holder.relayToggleText.setText("全文");
            this.holder.relayContentText.setMaxLines(3);
        } else {
            this.holder.relayToggleText.setVisibility(View.GONE);
            // For example, 2 lines hides the toggle and sets maxLines to 2. 5 lines shows the
            // toggle, caps at 3 and stores 5 for a later expand.
            this.holder.relayContentText.setMaxLines(lines);
        }
        this.bean.relayContentIsGetLineCount = true;
        // The flag, a closed state and the count are written to the bean, which is stored back at
        // its position without notifyDataSetChanged.
        this.bean.relayContentIsOpenStatus = 0;
        this.bean.relayContentLineCount = lines;
        this.adapter.newsList.set(this.position,this.bean);
    }

}
