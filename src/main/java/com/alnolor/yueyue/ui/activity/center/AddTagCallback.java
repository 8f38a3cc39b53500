/*
 * Receives the result of the add-tag dialog opened from the profile screen's click listener,
 * appends the chosen tag to the activity's tag list, and then redraws the tags.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

class AddTagCallback implements DialogUtils.DialogListener {
    final ProfileViewClickListener clickListener;

    AddTagCallback(ProfileViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallBack(int childId, Object extra) {
        switch (childId) {
            case R.id.add_tag_dialog:
                // Only the add_tag_dialog id is handled, and extra must then be a TagsInfoBean or
                // the cast throws.
                TagsInfoBean bean = (TagsInfoBean) extra;
                clickListener.activity.tags.add(bean);
                clickListener.activity.refreshTags();
                break;
        }
    }
}
