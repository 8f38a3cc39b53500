/*
 * Makes a commenter's nickname in BrokeCommentAdapter a link: tapping it opens ProfileViewActivity
 * with the commenter's uid, and the text is drawn in text_normal_blue without underline.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class CommentUserSpan extends ClickableSpan {

    final BrokeCommentAdapter outer;
    /**
     * The comment is captured when the span is built during getView, not looked up by row index.
     */
    final BrokeNewsBean.CommentEntity entity;

    CommentUserSpan(BrokeCommentAdapter brokeCommentAdapter, BrokeNewsBean.CommentEntity entity) {
        outer = brokeCommentAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, ProfileViewActivity.class);
        intent.putExtra("uid", entity.getUid());
        outer.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link style first; the color and underline setting
        // after it override that style.
        super.updateDrawState(ds);
        ds.setColor(outer.context.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
    }
}
