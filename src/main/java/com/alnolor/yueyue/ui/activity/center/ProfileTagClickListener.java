/*
 * Click listener tied to one TagsInfoBean when it is created; every click hands that same tag to
 * ProfileTagsActivity.onTagClick.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.data.beans.TagsInfoBean;

class ProfileTagClickListener implements View.OnClickListener {
    final ProfileTagsActivity activity;
    final TagsInfoBean tag;

    ProfileTagClickListener(ProfileTagsActivity activity, TagsInfoBean tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        activity.onTagClick(tag);
    }
}
