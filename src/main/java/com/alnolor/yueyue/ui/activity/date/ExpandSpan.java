package com.alnolor.yueyue.ui.activity.date;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;

/**
 * A tappable text span on the date detail screen. A tap marks the liked-users list as expanded and
 * reloads it. The span draws in the blue text color, with no underline, shadow or background.
 */
class ExpandSpan extends ClickableSpan {
    final DateDetailActivity activity;

    ExpandSpan(DateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

        activity.likeExpanded = true;
        activity.loadLikeUsers();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and an underline, and the lines below override both.
        super.updateDrawState(ds);
        ds.setColor(activity.mContext.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        // A transparent bgColor means no background is painted behind the span's text.
        ds.bgColor = activity.mContext.getResources().getColor(R.color.transparent);
    }
}
