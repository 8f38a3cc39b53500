/*
 * Makes a stretch of tag text clickable, so tapping it opens the profile of the tag's fromUid; the
 * text is drawn in the normal blue color without an underline.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class TagDefaultProfileSpan extends ClickableSpan {

    final TagsAdapter owner;
    final TagsInfoBean tagInfo;


    TagDefaultProfileSpan(TagsAdapter tagsAdapter, TagsInfoBean tagsInfoBean) {
        this.owner = tagsAdapter;
        this.tagInfo = tagsInfoBean;
    }

    @Override
    public void onClick(View widget) {
        // Starts the profile activity from the owning adapter's context, passing fromUid as the
        // "uid" extra.
        Intent intent = new Intent(this.owner.context, ProfileViewActivity.class);
        intent.putExtra("uid", tagInfo.fromUid);
        this.owner.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the ClickableSpan default look, which underlines the text in the paint's link
        // color.
        ds.setColor(this.owner.context.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
    }
}
