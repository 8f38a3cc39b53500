/*
 * Dispatches taps on the chat screen by view id, acting on ChatMainActivity's shared fields and
 * sending network replies to activity.handler. The back button hides the keyboard through the
 * handler, opens MainBoxActivity when it is not running, and closes the chat. The avatar, nickname
 * and title-right views open a profile for chatType 0 and group settings for any other type. The
 * camera and gallery buttons stamp activity.pendingFileName with the current time before using
 * photoPicker, and the sincere-word button uses cached words when there are any.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class ChatClickListener implements View.OnClickListener {
    private final ChatMainActivity activity;

    ChatClickListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                // The keyboard is hidden by posting to the handler rather than directly, so the
                // handler's hide_keyboard case also closes the face panel when it is showing.
                activity.handler.sendEmptyMessage(R.id.hide_keyboard);
                // MainBoxActivity is started only when isMainBoxRunning reports it is absent;
                // either way the chat then finishes.
                if (!StringUtils2.isMainBoxRunning(activity.mContext)) {
                    Intent intent = new Intent(activity.mContext, MainBoxActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            case R.id.chat_add_friend_btn:
                DialogUtils.showLoading(activity.mContext, "加载中...");
                // Sends the current user's uid and the peer uid converted by StringUtils2.toLong,
                // with the loading dialog showing; the reply goes to activity.handler.
                ApiRequests.requestByTwoLongs(SessionCache.currentUser.uid,
                        StringUtils2.toLong(activity.uid), activity.handler, activity.mContext);
                break;
            case R.id.chat_add_friend_avatar:
            case R.id.chat_add_friend_nick:
            case R.id.titleRightButton: {
                if (activity.chatType == 0) {
                    Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
                    // Long.valueOf parses uid as a decimal string and throws NumberFormatException
                    // if it is not one.
                    intent.putExtra("uid", Long.valueOf(activity.uid).longValue());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity.mContext, GroupSettingsActivity.class);
                    intent.putExtra("group_id", activity.groupId);
                    activity.startActivity(intent);
                }
                break;
            }
            case R.id.btn_send_face:
                // No length check is made here, unlike ChatEditorActionListener, so empty input is
                // passed to sendText as it is.
                String content = activity.inputEdit.getText().toString();
                activity.sendText(content);
                break;
            case R.id.btn_choose_camera:
                // The millisecond timestamp becomes the file name and is stored on the activity,
                // where later photo handling can read it; the camera and gallery buttons differ
                // only in calling process() rather than finish().
                activity.pendingFileName = String.valueOf(System.currentTimeMillis());
                activity.photoPicker.setSourcePath(activity.pendingFileName);
                activity.photoPicker.process();
                break;
            case R.id.btn_choose_gallery:
                activity.pendingFileName = String.valueOf(System.currentTimeMillis());
                activity.photoPicker.setSourcePath(activity.pendingFileName);
                activity.photoPicker.finish();
                break;
            case R.id.btn_choose_question:
                // Cached words from UserManager open the dialog at once; with none cached, a
                // request is sent while the loading dialog shows, and the reply goes to
                // activity.handler.
                if (UserManager.getSincereWords() != null && UserManager.getSincereWords().size() > 0) {
                    activity.sincereWordDialog.show(activity.getSupportFragmentManager(),
                            activity.sincereWordDialog.getClass().getSimpleName());
                } else {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    ApiRequests.requestCtxIntOnce(activity.mContext, activity.handler, 0);
                }
                break;
        }
    }
}
