/*
 * Clickable span on the fans text of BrokeNewsDetailFragment: a click sets fansExpanded and has
 * the fragment redraw that text, and the span is drawn in the blue text colour with no underline,
 * no shadow and a transparent background.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;

class ExpandTextSpan extends ClickableSpan {

    final BrokeNewsDetailFragment fragment;

    ExpandTextSpan(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.fansExpanded = true;
        fragment.refreshFansText();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(fragment.context.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        ds.bgColor = fragment.context.getResources().getColor(R.color.transparent);
    }
}
