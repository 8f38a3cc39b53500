/*
 * Applies results and events that reach the chat screen's Handler to ChatMainActivity, switching
 * on msg.what. Two send-result codes share the same status logic, and only one of them also calls
 * onSuccess. The profile reply decides whether the add-friend bar shows, then refreshes the title,
 * the chat-list entry, the adapter and the header views. The other cases update one message's
 * status, leave a group, switch the audio route, pass loaded messages or peer events to the
 * activity, show sincere words, hide the keyboard, or resend a failed message according to its
 * MIME type.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SendSincereWordAnswerBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.net.response.ChatSendResponse;
import com.alnolor.yueyue.net.response.UserInfoResponse;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class ChatMessageHandler extends Handler {
    private final ChatMainActivity activity;

    ChatMessageHandler(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // With a nonzero arg1, obj carries only the local id as a Long, and the message gets
            // status 2101, which is the status the resend case below accepts.
            case 193: {
                if (msg.arg1 != 0) {
                    long id = (long) msg.obj;
                    activity.setMessageStatus(id, 2101, null, null);
                } else {
                    ChatSendResponse response = (ChatSendResponse) (msg.obj);
                    if (response != null) {
                        // Success needs all three conditions: state 1, result 1 and the success
                        // return code. The message, found by its local id, then takes status 1
                        // plus the server's id and time. Any other combination shows an error for
                        // the state and sets status 2101. A null response changes nothing but
                        // still refreshes the list.
                        if (response.state == 1
                                && response.result == 1
                                && "CMI_AJAX_RET_CODE_SUCC".equals(response.retCode)) {
                            activity.setMessageStatus(response.localId, 1,
                                    response.serverMsgId, response.serverTime);
                        } else {
                            activity.showError(response.state);
                            activity.setMessageStatus(response.localId, 2101, null, null);
                        }
                    }
                }
                activity.chatAdapter.notifyDataSetChanged();
                break;
            }

            // Builds a chat-list entry from the peer's profile; when profile is null, only the
            // loading dialog is dismissed.
            case 101: {
                UserInfoResponse response = (UserInfoResponse) (msg.obj);
                ChatListItem item = new ChatListItem();
                if (response.profile != null) {
                    item.uid = String.valueOf(response.profile.uid);
                    item.userIconUrl = response.profile.avatarUrl;
                    item.sex = response.profile.sex;
                    // A non-empty remarkName wins over nickName for every display below.
                    if (!StringUtils2.isEmpty(response.profile.remarkName)) {
                        item.nickName = response.profile.remarkName;
                    } else {
                        item.nickName = response.profile.nickName;
                    }
                    // Without sourceText, the bar shows only for non-friends on channel 1 or 3,
                    // and each of these channels excludes its own fixed peer uid; any other
                    // channel hides the bar. Example: on channel 3 with friendStatus 0, uid
                    // "1114450" still shows the bar, because that uid is excluded only on channel
                    // 1.
                    if (StringUtils2.isEmpty(activity.sourceText)) {
                        if (response.profile.friendStatus != 1
                                && ((activity.accountInfo.channel == 1 && !activity.uid.equals("1114450"))
                                || (activity.accountInfo.channel == 3 && !activity.uid.equals("29645860")))) {
                            activity.addFriendBar.setVisibility(View.VISIBLE);
                            activity.chatAdapter.setAddFriendTime(response.profile.addFriendTime);
                        } else {
                            activity.addFriendBar.setVisibility(View.GONE);
                            activity.chatAdapter.setAddFriendTime(0L);
                        }
                    } else {
                        // With sourceText, the bar can only be shown, never hidden here, and the
                        // peer's uid, nickname and sex are passed to bindFriendInfo.
                        if (response.profile.friendStatus != 1) {
                            activity.addFriendBar.setVisibility(View.VISIBLE);
                            activity.bindFriendInfo(item.uid, item.nickName, item.sex);
                        }
                    }
                    // A pending add-friend request is sent automatically and the button is
                    // disabled. While addFriendPending stays set, the add-friend reply case skips
                    // its toast and its button update.
                    if (activity.addFriendPending) {
                        activity.addFriendButton.setEnabled(false);
                        ApiRequests.requestByTwoLongs(
                                SessionCache.currentUser.uid, StringUtils2.toLong(activity.uid),
                                activity.handler, activity.mContext);
                    }
                    item.chatType = activity.chatType;
                    activity.titleCenter.setText(item.nickName);
                    // currentChatItem is replaced each time a profile arrives.
                    activity.currentChatItem = item;
                    activity.chatListStore.updateChatListEntry(
                            item.uid,
                            item.userIconUrl,
                            activity.chatType,
                            item.nickName,
                            activity.leftAvatarTag);
                    activity.chatAdapter.setPeerInfo(item.userIconUrl, item.nickName,
                            item.sex, activity.leftAvatarTag, activity.rightAvatarTag);
                    activity.chatAdapter.notifyDataSetChanged();
                    // Plain concatenation is used, so a null province or city shows as the text
                    // "null".
                    String location = response.profile.province + " " + response.profile.city;
                    activity.locationView.setText(location);
                    activity.nameView.setText(item.nickName);
                    // The value that AvatarUtils returns for the sex is passed as both size
                    // arguments to loadImage.
                    int avatarSize = AvatarUtils.getAvatarRes(item.sex);
                    HttpManager.getInstance()
                            .loadImage(activity.mContext, item.userIconUrl, activity.avatarView,
                                    avatarSize, avatarSize);
                }
                activity.dismissLoading();

                break;
            }

            // The whole case is skipped while addFriendPending is set, which leaves the loading
            // dialog and the button as they are. Otherwise, code 1 marks the request as sent and
            // disables the button, and any other code shows the server's message.
            case 185: {
                HttpResult result = (HttpResult) msg.obj;
                if (!activity.addFriendPending) {
                    activity.dismissLoading();
                    if (result.code == 1) {
                        ToastUtils.show(activity.mContext,
                           activity.getString(R.string.had_send_request_waiting));
                        activity.addFriendButton.setText(R.string.had_applied);
                        activity.addFriendButton.setEnabled(false);
                    } else {
                        ToastUtils.show(activity.mContext,
                                activity.getString(R.string.add_fail, result.message));
                    }
                }
                break;
            }

            case 191: {
                // arg1 is matched as a string against each item's message id, and the first match
                // takes arg2 as its status. When nothing matches, only the refresh happens.
                int position = msg.arg1;
                int tmpUnreadMsgCount = msg.arg2;
                for (int i = 0; i < activity.chatItems.size(); i++) {
                    if (String.valueOf(position).equals(activity.chatItems.get(i).getMsgId())) {
                        activity.chatItems.get(i).setStatus(tmpUnreadMsgCount);
                        break;
                    }
                }
                activity.chatAdapter.notifyDataSetChanged();
                break;
            }

            case 221: {
                // Only a null obj leaves the group. It broadcasts the exit action with the group
                // id as a string, which is the action GroupBroadcastReceiver answers by finishing,
                // and this screen also finishes. Any other obj is ignored.
                if (msg.obj == null) {
                    Intent intent = new Intent("com.android.friendly.message.exit.group");
                    intent.putExtra("group_id", "" + activity.groupId);
                    StringUtils2.broadcast(intent);
                    activity.finish();
                }
                break;
            }

            case 223:
            case 224: {
                activity.dismissLoading();
                // obj must be an Integer route. Route 1 uses mode 2 (AudioManager.MODE_IN_CALL)
                // with the speaker off. Every other route uses mode 0 (MODE_NORMAL) with the
                // speaker on. The adapter is then given the route.
                activity.audioRoute = (int) msg.obj;
                if (activity.audioRoute == 1) {
                    activity.audioManager.setMode(2);
                    activity.audioManager.setSpeakerphoneOn(false);
                } else {
                    activity.audioManager.setMode(0);
                    activity.audioManager.setSpeakerphoneOn(true);
                }
                activity.chatAdapter.setAudioRoute(activity.audioRoute);
                break;
            }

            case 139:
            case 196:
                // Loaded messages end any pending resend: the flag, pendingTime and sendInProgress
                // are cleared before the messages are handed on.
                if (activity.resendPending) {
                    activity.resendPending = false;
                    activity.pendingTime = 0l;
                    activity.sendInProgress = false;
                }
                activity.onMessagesLoaded(msg.obj);
                break;

            case 134: {
                if (msg.arg1 != 0) {
                    long id = (long) msg.obj;
                    activity.setMessageStatus(id, 2101, null, null);
                } else {
                    ChatSendResponse response = (ChatSendResponse) (msg.obj);
                    if (response != null) {
                        if (response.state == 1
                                && response.result == 1
                                && "CMI_AJAX_RET_CODE_SUCC".equals(response.retCode)) {
                            activity.setMessageStatus(response.localId, 1,
                                    response.serverMsgId, response.serverTime);
                            // Handled the same way as the first send-result case, except that a
                            // confirmed send also calls onSuccess.
                            activity.onSuccess();
                        } else {
                            activity.showError(response.state);
                            activity.setMessageStatus(response.localId, 2101, null, null);
                        }
                    }
                }
                activity.chatAdapter.notifyDataSetChanged();
                break;
            }

            case 149:
            case 150:
            case 194:
            case 195:
            case 269:
            case 270:
            case 271:
            case 272: {
                // For these event codes, obj is the sender's id string and arg1 is the message
                // type; both are passed on unchanged.
                String fromId = (String) msg.obj;
                int messageType = msg.arg1;
                activity.handleMessageEvent(fromId, messageType);
                break;
            }

            case 266:
                activity.dismissLoading();
                SincereWordsBean sword = (SincereWordsBean) msg.obj;
                // A null bean or an empty word list shows a toast instead of the dialog. Here
                // return and break end the call alike, because nothing follows the switch.
                if (sword == null || sword.getSword().size() == 0) {
                    ToastUtils.show(activity.mContext, activity.getString(R.string.no_sincere_words));
                    return;
                }
                activity.sincereWordDialog.show(activity.getSupportFragmentManager(),
                        activity.sincereWordDialog.getClass().getSimpleName());
                break;

            case R.id.hide_keyboard:
                StringUtils2.hideKeyboard(activity.mContext, activity.inputView);
                if (null != activity.faceView && activity.faceView.getFaceLayerShowStatus()) {
                    activity.faceView.hideFaceView();
                }
                break;
            case R.id.resend_msg: {
                // obj is the list position of the message. Only items with status 2101 and a
                // non-empty id and content are resent.
                int position = (int) msg.obj;
                ChatItem chatItem = activity.chatItems.get(position);
                if (chatItem.getStatus() == 2101) {
                    String messageId = String.valueOf(chatItem.getMsgId());
                    String messageContent = chatItem.getContent();
                    if ((!TextUtils.isEmpty(messageId))
                            && (!TextUtils.isEmpty(messageContent))) {

                        // setItemStatus runs before the type is checked, so an item whose MIME
                        // type matches none of the branches below is updated but not resent.
                        activity.setItemStatus(messageId, position);

                        if (chatItem.getMimeType().equals(
                                "text/plain")) {
                            activity.sendText(messageContent);
                        } else if (chatItem.getMimeType().equals(
                                "image/jpeg")) {
                            activity.sendImage(chatItem.getFilePath(), true);
                        } else if (chatItem.getMimeType().equals(
                                "audio/amr")) {
                            activity.sendAudio(chatItem.getVoiceLength(), chatItem.getFilePath(), true);
                        } else if (chatItem.getMimeType().equals(
                                "sincereWord/text") || chatItem.getMimeType().equals(
                                "groupSincereWord/text")) {
                            // Sincere-word items keep their payload as JSON, which the activity's
                            // Gson parses back before the resend; the group and one-to-one
                            // variants share one branch.
                            activity.resendSincereWord(activity.gson.fromJson(chatItem.getSincereWord(),
                                    SincereWordsBean.SwordEntity.class));
                        } else if (chatItem.getMimeType().equals(
                                "sincereWordAnswer/text") || chatItem.getMimeType().equals(
                                "groupSincereWordAnswer/text")) {
                            activity.resendSincereWordAnswer(activity.gson.fromJson(chatItem.getSincereWordAnswer(),
                                    SendSincereWordAnswerBean.class));
                        }
                    }
                }
                break;
            }
        }
    }
}
