/*
 * A long press on a tag record opens a confirmation dialog, and TagDeleteCallback carries the
 * record taken from messages at position - 1. Returning false reports the long press as not
 * consumed.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

class TagsLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProfileTagsActivity activity;

    TagsLongClickListener(ProfileTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final TagsInfoBean data = (TagsInfoBean) activity.messages.get(position - 1);

        DialogUtils.showConfirmDialog(activity.mContext, "删除标签", "确认删除该条标签记录？",
                new TagDeleteCallback(this, data));
        return false;
    }
}
