/*
 * Opens the target of a tapped message, marks that message read on the server, lowers the stored
 * unread count, removes the message from the list and closes the screen once the list is empty.
 * Messages with a broke id open broke-news detail or a profile, depending on type and role. Other
 * messages open news detail by feedId. If a broke target has no positive id, the method returns
 * early, so that message stays unread and listed.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import com.alnolor.yueyue.utils.StringUtils2;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.request.NewsMsgRequest;
import com.alnolor.yueyue.ui.activity.broke.BrokeNewsDetailActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.UserManager;

class NewsMsgItemClickListener implements AdapterView.OnItemClickListener {
    final NewsMsgActivity activity;

    NewsMsgItemClickListener(NewsMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of messages: position 1 maps to index 0, and position 0
        // would give -1 and throw.
        int itemIndex = position - 1;
        SystemMsgInfoBean msgData = activity.messages.get(itemIndex);
        Intent intent;
        if (!StringUtils2.isEmpty(msgData.broId)) {
            intent = new Intent();
            // Types 26, 27, 28, 30, 33 and 34 open broke-news detail. Type 31 depends on role, and
            // any other type opens nothing but is still marked read and removed below.
            switch (msgData.type) {
                case 26:
                case 27:
                case 28:
                case 30:
                case 33:
                case 34:
                    // A broke id that toLong cannot turn into a positive number returns early,
                    // skipping the read mark and removal.
                    long newsId = StringUtils2.toLong(activity.messages.get(itemIndex).broId);
                    if (newsId > 0l) {
                        intent.setClass(activity.mContext, BrokeNewsDetailActivity.class);
                        intent.putExtra("bro_id", newsId);
                        activity.startActivity(intent);
                    } else {
                        return;
                    }
                    break;
                case 31:

                    // Role 2 opens the sender's profile by uid. Any other role falls back to
                    // broke-news detail, with the same positive-id check.
                    if (activity.messages.get(itemIndex).role == 2) {
                        long uid = activity.messages.get(itemIndex).uid;
                        if (uid > 0l) {
                            intent.setClass(activity.mContext, ProfileViewActivity.class);
                            intent.putExtra("uid", uid);
                            activity.startActivity(intent);
                        } else {
                            return;
                        }
                    } else {
                        long newsId95 = StringUtils2.toLong(activity.messages.get(itemIndex).broId);
                        if (newsId95 > 0l) {
                            intent.setClass(activity.mContext, BrokeNewsDetailActivity.class);
                            intent.putExtra("bro_id", newsId95);
                            activity.startActivity(intent);
                        } else {
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            intent = new Intent(activity.mContext, NewsDetailActivity.class);
            intent.putExtra("feedId", msgData.feedId);
            activity.startActivity(intent);
        }
        //调用接口清除消息提示
        NewsMsgRequest infoRequest = new NewsMsgRequest(null);
        // The server call takes the message's iid and a type code derived from msgData.type
        // through AvatarUtils.
        infoRequest.markRead(msgData.iid, AvatarUtils.getSystemMsgType(msgData.type));

        //更新显示
        UserManager.savePushCount(UserManager.getPushInfo().newsMsgCount - 1, UserManager.getPushInfo().showExpTime);

        // Removal happens after the read mark, so the adapter refresh shows the list without this
        // message.
        activity.messages.remove(itemIndex);
        activity.adapter.notifyDataSetChanged();

        if (activity.messages.size() <= 0) {
            activity.finish();
        }
    }
}
