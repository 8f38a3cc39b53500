/*
 * Completes a group rename on the edit-name screen when the handler receives code 212.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class GroupNameMessageHandler extends Handler {
    private final EditGroupNameActivity activity;

    GroupNameMessageHandler(EditGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 212: {
                // groupInfo already holds the trimmed name set before the request, so the posted
                // event carries the new name; the screen then closes. Other codes are ignored and
                // leave the loading dialog showing.
                activity.dismissLoading();

                EventBean bean = new EventBean();
                bean.setGroupsInfoBean(activity.groupInfo);
                bean.setEventId(R.id.eventbus_chat_group_update_name);
                EventBusManager.getInstance().post2(new EventMessage(bean));
                activity.finish();
                break;
            }
        }
    }
}
