package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 已读消息页：返回，点群名进入群聊
 */
class SystemReadMsgClickListener implements View.OnClickListener {
    final SystemReadMsgActivity activity;

    SystemReadMsgClickListener(SystemReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                activity.finish();
                break;
            case R.id.system_msg_group:
                int index = (Integer) v.getTag();
                Intent intent = new Intent(activity.mContext, ChatMainActivity.class);
                intent.putExtra("group_id", StringUtils2.toInt(activity.messages.get(index).groupId));
                intent.putExtra("nick", activity.messages.get(index).groupName);
                activity.startActivity(intent);
                break;
        }
    }
}
