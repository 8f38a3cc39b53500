/*
 * Handles clicks on the screen for a contact who has not registered: back, sending an invitation
 * to the stored mobile number, and tag taps that open one of two dialogs. The dialog results come
 * back through TagInputCallback or AddTagCallback. Both reach NotJoinUserActivity through this
 * listener's activity field.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.app.Dialog;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.dialog.AddTagDialog;
import com.alnolor.yueyue.ui.dialog.EditTextDialog;
import com.alnolor.yueyue.utils.StringUtils2;

class NotJoinUserClickListener implements View.OnClickListener {
    final NotJoinUserActivity activity;

    NotJoinUserClickListener(NotJoinUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.not_join_invite_btn:
                StringUtils2.sendInvitation(activity.mobile, activity.mContext);
                break;
            case R.id.item_tag_name:
            case R.id.item_tag_add:

                // tagCount is fixed by the first tag load in NotJoinUserHandler. With more than 3
                // tags, a free-text dialog asks for a new tag name. Otherwise AddTagDialog gets
                // the user id, the selected tags and the full tag list.
                if (activity.tagCount > 3) {
                    Dialog dialog = new EditTextDialog(activity.mContext, R.style.dialog).setType(1)
                            .setCallBack(new TagInputCallback(this));
                    dialog.show();
                } else {
                    AddTagDialog tagDialog = new AddTagDialog(activity.mContext, R.style.dialog, activity.userId, activity.selectedTags, activity.tagList);
                    tagDialog.setCallBack(new AddTagCallback(this));

                    tagDialog.show();
                }
                break;
        }
    }
}
