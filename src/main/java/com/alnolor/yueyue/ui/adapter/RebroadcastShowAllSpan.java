/*
 * Clickable gray span that expands a post's rebroadcaster list. A tap sets isRebroadcastShowAll on
 * the captured bean, writes it back at its position and calls notifyDataSetChanged.
 */
package com.alnolor.yueyue.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsInfoBean;

class RebroadcastShowAllSpan extends ClickableSpan {
    final NewsAdapter adapter;
    final NewsInfoBean bean;
    final int position;

    RebroadcastShowAllSpan(NewsAdapter adapter,NewsInfoBean bean,int position){
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // The flag is only ever set to true here, so the list stays expanded for this bean.
        this.bean.isRebroadcastShowAll = true;
        this.adapter.newsList.set(position,bean);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.adapter.context.getResources().getColor(R.color.text_normal_gray));//设置字体颜色
        ds.setUnderlineText(false);//设置无下划线
    }
}
