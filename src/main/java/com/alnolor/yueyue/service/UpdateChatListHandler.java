package com.alnolor.yueyue.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each conversation from the chat-list response with its last message, then broadcasts the
 * number of conversations with unread messages.
 */
class UpdateChatListHandler extends Handler {
	final UpdateChatUserListService service;

	UpdateChatListHandler(UpdateChatUserListService aService) {
		service = aService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 189 is the only message code acted on; other codes are ignored.
			case 189:
				// 接口返回的聊天列表
				if (msg.obj != null) {
					try {
						JSONArray chatList = new JSONArray(msg.obj.toString());
						// An empty array sends no broadcast.
						if (chatList.length() > 0) {
							// 首先更新聊天列表
							for (int i = 0; i < chatList.length(); i++) {
								JSONObject item = chatList.getJSONObject(i);

								ChatListItem cli = new ChatListItem();
								cli.uid = item.optString("oid");
								cli.groupId = item.optString("group_id");
								// A non-empty group_id marks a group chat, whose title and logo
								// take the place of a contact's nick and avatar.
								if (!StringUtils2.isEmpty(cli.groupId)) {
									cli.chatType = 1;// 群聊
									cli.userIconUrl = item.optString("logo");
									cli.nickName = item.optString("title");
								} else {
									cli.chatType = 0;// 单聊
									cli.userIconUrl = item.optString("avatar");
									cli.nickName = item.optString("nick");
								}

								int msgType = item.optInt("msgtype");
								// sendtime is in seconds; appending "000" gives milliseconds, e.g.
								// "1500000000" becomes "1500000000000".
								cli.ctime = item.optString("sendtime") + "000";
								cli.msgStatus = 1;
								cli.count = item.optInt("newcount");

								// Types not listed leave lastMsg unset.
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
										cli.lastMsg = item.optString("content");
										break;
									case 2:// 语音
									case 4:
										cli.lastMsg = service.getString(R.string.voice_msg);
										break;
									case 3:// 图片
									case 5:
										cli.lastMsg = service.getString(R.string.image_msg);
										break;
									default:
										break;
								}
								if (cli.ctime != null) {
									service.chatStore.insertChatList(cli, cli.ctime);
								}

								// 保存消息
								service.saveMessage(item);
							}

							// Counted after every item is inserted so the broadcast covers this
							// whole batch.
							int count = service.chatStore.queryChatListCount("ChatList", "unread_count > 0", 0, 0);

							Intent localIntent = new Intent();
							localIntent.setAction(ActionConstants.CHAT_LIST_ACTION);
							localIntent.putExtra("count", count);
							StringUtils2.broadcast(localIntent);
						}
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}
}
