/*
 * Receives the add-tag dialog's result for the screen of a contact who has not registered. It
 * appends the chosen tag to the activity's tag list and redraws the tags.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

class AddTagCallback implements DialogUtils.DialogListener {
    final NotJoinUserClickListener owner;

    AddTagCallback(NotJoinUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCallBack(int id, Object object) {
        switch (id) {
            // Only the add_tag_dialog id is handled, and its object must be a TagsInfoBean; other
            // ids have no effect.
            case R.id.add_tag_dialog:
                TagsInfoBean bean = (TagsInfoBean) object;
                owner.activity.tagList.add(bean);
                owner.activity.refreshTags();
                break;
        }
    }
}
