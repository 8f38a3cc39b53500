package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

/**
 * 已读消息：点一条查看发消息的人
 */
class SystemReadMsgItemClickListener implements AdapterView.OnItemClickListener {
    final SystemReadMsgActivity activity;

    SystemReadMsgItemClickListener(SystemReadMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.messages.size() && activity.messages.get(position).uid > 0) {
            Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
            intent.putExtra("uid", activity.messages.get(position).uid);
            activity.startActivity(intent);
        }
    }
}
