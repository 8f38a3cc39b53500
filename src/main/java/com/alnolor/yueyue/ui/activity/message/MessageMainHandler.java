/*
 * Reacts to results posted to the message list screen's handler. A positive chat member count
 * either starts a member request or posts 162, which opens the add-member screen. A zero count
 * opens the no-friends screen. A page of chat list JSON becomes ChatListItem rows that are saved
 * to chatDb, advances pageNum and refreshes the load state. A delete confirmation removes the
 * selected conversation from chatList and the database. All state is shared through activity
 * fields such as pageNum, needRefresh, chatList and selectedIndex, so this class assumes the
 * activity has set them before each message arrives.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.find.NoFriendsActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler of MessageMainActivity
 */
class MessageMainHandler extends Handler {
    final MessageMainActivity activity;

    MessageMainHandler(MessageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Reached directly, or through the sendEmptyMessage(162) below when friend ids are
            // already cached; it only closes the loading dialog and opens
            // AddGroupMemebersActivity.
            case 162:
                activity.dismissLoading();
                Intent addFriendIntent = new Intent(activity.mContext, AddGroupMemebersActivity.class);
                activity.startActivity(addFriendIntent);
                break;
            case 166://请求获取会话会员
                // The count arrives as text in msg.obj and is converted with StringUtils2.toInt,
                // so obj must be non-null for this case.
                int chatCount = StringUtils2.toInt(msg.obj.toString());
                if (chatCount <= 0) {//没有会话会员
                    activity.dismissLoading();
                    // Resets the cached friend ids so a stale list does not survive a zero count.
                    UserManager.setFriendIds("");
                    Intent intent = new Intent(activity.mContext, NoFriendsActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (StringUtils2.isEmpty(UserManager.getFriendIds())) {//如果没有缓存会员 则重新请求
                        // No cached ids, so a fresh request is issued with chatCount as its size
                        // argument and activity.handler as the receiver of its result.
                        ApiRequests.requestWithFlag(
                                SessionCache.currentUser.uid + "",
                                activity.handler,
                                activity.mContext,
                                0,
                                2, 0,
                                chatCount, true);
                    } else {
                        // Cached ids exist, so the request is skipped and message 162 is posted to
                        // activity.handler instead.
                        activity.handler.sendEmptyMessage(162);
                    }
                    // Stored in both positive branches, so the friend count is kept whether or not
                    // a request was needed.
                    UserManager.setFriendCount(chatCount);
                }
                break;

            // One page of the chat list. A null obj means the request failed, and the sign of arg1
            // picks the toast: a negative value gives the generic failure text, and zero or above
            // gives the network error string.
            case 189:
                if (msg.obj == null) {
                    activity.listView.loadFail();
                    if (msg.arg1 < 0) {
                        ToastUtils.show(activity.mContext, "请求失败");
                    } else {
                        ToastUtils.show(activity.mContext, activity.getString(R.string.network_error));
                    }
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        // An empty array means there are no more pages, so loadEnd is called and
                        // pageNum stays where it is.
                        if (jsonArray.length() > 0) { // 有数据
                            // pageNum grows only when data came back, so the next load asks for
                            // the following page.
                            activity.pageNum++;
                            JSONObject obj;
                            ChatListItem chatItem;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                obj = jsonArray.getJSONObject(i);
                                chatItem = new ChatListItem();
                                chatItem.uid = obj.optString("oid");
                                chatItem.groupId = obj.optString("group_id");
                                // A non-empty group_id marks a group conversation (chatType 1),
                                // which takes its logo and title. Otherwise it is a one-to-one
                                // chat (chatType 0), which uses the peer's avatar and nick.
                                if (!StringUtils2.isEmpty(chatItem.groupId)) {//群聊会话
                                    chatItem.chatType = 1;
                                    chatItem.userIconUrl = obj.optString("logo");
                                    chatItem.nickName = obj.optString("title");
                                } else {//单聊会话
                                    chatItem.chatType = 0;
                                    chatItem.userIconUrl = obj.optString("avatar");
                                    chatItem.nickName = obj.optString("nick");
                                }
                                int msgType = obj.optInt("msgtype");
                                // Appending three zeros scales the numeric text by 1000; for
                                // example, a sendtime of 42 becomes 42000.
                                chatItem.ctime = obj.optString("sendtime") + "000";
                                chatItem.msgStatus = 1;
                                chatItem.count = obj.optInt("newcount");
                                if (chatItem.chatType == 1) {
                                    // hint is read only for group chats and defaults to 0 when
                                    // absent.
                                    chatItem.hint = obj.optInt("hint", 0);
                                }
                                // Text-like types copy the raw content, types 2 and 4 show the
                                // voice placeholder, and types 3 and 5 show the image placeholder.
                                // Any other type leaves lastMsg unassigned.
                                switch (msgType) {
                                    case 0:
                                    case 1:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                        chatItem.lastMsg = obj.optString("content");
                                        break;
                                    case 2:
                                    case 4:
                                        chatItem.lastMsg = activity.getString(R.string.voice_msg);
                                        break;
                                    case 3:
                                    case 5:
                                        chatItem.lastMsg = activity.getString(R.string.image_msg);
                                        break;
                                }
                                if (chatItem.ctime != null) {
                                    // Each parsed item is written to chatDb together with its
                                    // scaled time.
                                    activity.chatDb.insertChatList(chatItem, chatItem.ctime);
                                }

                                // The raw JSON object is also handed to the activity, so fields
                                // not copied into ChatListItem can still be used.
                                activity.applyExtra(obj);
                            }
                            // needRefresh is a one-shot flag: the first successful page after it
                            // is set calls updateLoadState(true) and clears it, and later pages
                            // pass false.
                            if (activity.needRefresh) {
                                activity.needRefresh = false;
                                activity.updateLoadState(true);
                            } else {
                                activity.updateLoadState(false);
                            }
                            activity.listView.loadComplete();
                        } else {// 无返回数据
                            activity.listView.loadEnd();
                        }
                    } catch (JSONException e) {
                        // A malformed page marks the list as failed, but the badge update below
                        // still runs.
                        activity.listView.loadFail();
                        e.printStackTrace();
                    }
                    // Assumes the activity is hosted inside MainBoxActivity, otherwise the cast
                    // throws. Badge 3 is refreshed for every non-null response.
                    MainBoxActivity parent = (MainBoxActivity) activity.getParent();
                    parent.updateBadge(3);
                }
                break;
            // Deletes the conversation at activity.selectedIndex, which must be a valid chatList
            // position when this message arrives.
            case 192:
                activity.dismissLoading();

                // The uid, group id and type are read before the item is removed, because the
                // database calls below still need them.
                String remove_chat_uid = activity.chatList.get(activity.selectedIndex).uid;
                String remove_chat_groupId = activity.chatList.get(activity.selectedIndex).groupId;
                int remove_chat_type = activity.chatList.get(activity.selectedIndex).chatType;
                // Deletion goes ahead only when the identifier that matches the type is present: a
                // group id for group chats or a uid for single chats.
                if ((!StringUtils2.isEmpty(remove_chat_groupId) && remove_chat_type == 1)
                        || (!StringUtils2.isEmpty(remove_chat_uid) && remove_chat_type==0)) {
                    if(remove_chat_type==1){
                        // Only group conversations are also deleted on the server.
                        ApiRequests.deleteGroupChat(remove_chat_groupId);
                    }

                    // The in-memory entry is removed first. Database rows are deleted, and
                    // selectedIndex is reset to -1, only when the range count finds stored rows.
                    activity.chatList.remove(activity.selectedIndex);
                    if (activity.chatDb.countChatListRange(remove_chat_uid, remove_chat_groupId, remove_chat_type, 0) > 0) {
                        activity.chatDb.deleteChatListRange(remove_chat_uid, remove_chat_groupId, remove_chat_type, 0);
                        activity.selectedIndex = -1;
                    }
                    activity.adapter.notifyDataSetChanged();

                    // 重新统计未读数
                    activity.updateLoadState(false);
                }
                break;
        }
    }
}
