/*
 * Clickable span for one name in a post's rebroadcaster list. A tap opens ProfileViewActivity with
 * that user's uid, and the name is drawn blue without an underline.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class RebroadcastPersonLinkSpan extends ClickableSpan {
    final NewsAdapter adapter;
    /**
     * Named praiser, but it holds the rebroadcasting user whose uid the link opens.
     */
    final LikeUserBean praiser;

    RebroadcastPersonLinkSpan(NewsAdapter adapter,LikeUserBean praiser){
        this.adapter = adapter;
        this.praiser = praiser;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid",this.praiser.uid);
        this.adapter.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.adapter.context.getResources().getColor(R.color.text_normal_blue));//设置字体颜色
        ds.setUnderlineText(false);//设置无下划线
    }
}
