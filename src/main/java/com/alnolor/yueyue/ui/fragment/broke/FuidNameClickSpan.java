/*
 * Makes a fan's name inside text clickable. A tap opens ProfileViewActivity for that fan, and
 * drawing styles the name as plain blue text.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class FuidNameClickSpan extends ClickableSpan {
    final BrokeNewsDetailFragment fragment;
    final BrokeNewsBean.FansListEntity.FuidNamesEntity entity;

    FuidNameClickSpan(BrokeNewsDetailFragment fragment, BrokeNewsBean.FansListEntity.FuidNamesEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, ProfileViewActivity.class);
        // The fuid string is parsed to a long and passed as the "uid" extra.
        intent.putExtra("uid", StringUtils2.toLong(entity.getFuid()));
        fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first. The lines after it replace the color,
        // remove the underline and shadow, and set a transparent background so no highlight shows
        // behind the name.
        super.updateDrawState(ds);
        ds.setColor(fragment.context.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        ds.bgColor = fragment.context.getResources().getColor(R.color.transparent);
    }
}
