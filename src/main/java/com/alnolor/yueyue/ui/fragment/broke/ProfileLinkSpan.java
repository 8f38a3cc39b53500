/*
 * Clickable span that opens ProfileViewActivity for the sender of the fragment's broke news, drawn
 * in the blue text colour with no underline, no shadow and a transparent background.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class ProfileLinkSpan extends ClickableSpan {

    final BrokeNewsDetailFragment fragment;

    ProfileLinkSpan(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent i = new Intent(fragment.context, ProfileViewActivity.class);
        // The sender's ruid string is converted with StringUtils2.toLong and passed as the "uid"
        // extra.
        i.putExtra("uid", StringUtils2.toLong(fragment.brokeNews.getSend_info().getRuid()));
        fragment.startActivity(i);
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
