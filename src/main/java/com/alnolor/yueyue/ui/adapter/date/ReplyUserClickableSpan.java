/*
 * Makes the name of the user being replied to clickable in a comment row. A tap opens that user's
 * profile, and the name is drawn in normal blue without an underline, matching the author name.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class ReplyUserClickableSpan extends ClickableSpan {
    final DateCommentAdapter adapter;

    final long                                 uid;

    ReplyUserClickableSpan (DateCommentAdapter adapter, long uid) {
        this.adapter = adapter;

        this.uid = uid;
    }

    @Override
    public void onClick (View widget) {

        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", uid);
        adapter.context.startActivity(intent);
    }

    @Override
    public void updateDrawState (TextPaint ds) {
        // The parent call applies the link color and underline, which the next two lines then
        // override, so it must run first.
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
    }
}
