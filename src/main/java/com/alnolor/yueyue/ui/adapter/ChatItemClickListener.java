/*
 * Handles clicks on views inside a chat row. The view's Integer tag picks the item from
 * adapter.chatItems, and the view id picks the action. Avatar taps open ProfileViewActivity. Voice
 * and image boxes call back into ChatAdapter. The news comment box opens BrokeNewsDetailActivity.
 * The left status icon asks the adapter's handler to resend.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.data.session.SessionCache;
import android.view.View;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.Constants;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.ui.activity.broke.BrokeNewsDetailActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

class ChatItemClickListener extends ViewClickListener {
    final ChatAdapter adapter;

    ChatItemClickListener(ChatAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onViewClick(View view) {
        // ChatAdapter must tag every clickable view with its row position as an Integer; unboxing
        // an untagged view throws here.
        int position = (int) view.getTag();
        final ChatItem item = adapter.chatItems.get(position);
        switch (view.getId()) {
            case R.id.chat_sender:
                // In chat type 1 the uid comes from getGroupUserUid; other types use getContactId,
                // and only while adapter.mode is 0.
                if (item.getChatType() == 1) {
                    if (!StringUtils2.isEmpty(item.getGroupUserUid())) {
                        // Long.valueOf throws NumberFormatException if the stored id is not a
                        // decimal number.
                        long uid = Long.valueOf(item.getGroupUserUid());
                        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                        intent.putExtra("uid", uid);
                        adapter.context.startActivity(intent);
                    }

                } else {
                    if (!StringUtils2.isEmpty(item.getContactId()) && adapter.mode == 0) {
                        long uid = Long.valueOf(item.getContactId());
                        Constants appContext = AppContext.getInstance();
                        // Which uid gets no profile page depends on AppContext's channel: 1114450
                        // is skipped under channel 1, and 29645860 under channel 3.
                        if (appContext.channel == 1 && uid == 1114450) {
                            // no profile page for this account
                        } else if (appContext.channel == 3 && uid == 29645860) {
                            // no profile page for this account
                        } else {
                            if (adapter.mode == 1) {
                                // profile navigation is off in this mode
                            } else {
                                Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                                intent.putExtra("uid", uid);
                                adapter.context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case R.id.chat_reciver:
                // The receiver side is the signed-in user, so the uid comes from SessionCache, not
                // from the chat item.
                long uid = SessionCache.currentUser.uid;
                Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
                intent.putExtra("uid", uid);
                adapter.context.startActivity(intent);
                break;
            case R.id.chatVoiceSenderButtonBox:
            case R.id.chatVoiceReceverButtonBox:
                adapter.handlePosition(position);
                break;
            case R.id.chatImageSenderBox:
            case R.id.chatImageReceverBox:
                adapter.handleImageClick(item);
                break;
            case R.id.chat_broke_comment_box:
                Intent intent1 = new Intent(adapter.context, BrokeNewsDetailActivity.class);
                // The item's file path holds the news id; StringUtils2.toLong converts it for the
                // bro_id extra.
                intent1.putExtra("bro_id", StringUtils2.toLong(item.getFilePath()));
                adapter.context.startActivity(intent1);
                break;
            case R.id.chat_msg_status_left:
                // obtainMessage(what, obj) boxes the position into msg.obj, and the handler's
                // owner does the actual resend.
                adapter.handler.sendMessage(adapter.handler.obtainMessage(R.id.resend_msg, position));
                break;
        }
    }
}
