/*
 * Fetches the chat list through ApiRequests and stores the received messages in the local
 * database. onHandleIntent puts the database into chatStore and then issues the request, with
 * handler receiving the result. saveMessage, which is visible within the package, turns one JSON
 * message into a ChatItem and depends on chatStore being set first. It picks single or group chat
 * by whether group_id is present, fills content and MIME type according to msgtype, and then
 * inserts the item or updates the existing one, keyed on the numeric message id.
 */
package com.alnolor.yueyue.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.SendSincereWordAnswerBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.JsonFieldUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

/**
 * 拉取聊天列表并存入数据库，然后广播
 * <p/>
 */
public class UpdateChatUserListService extends IntentService {

	/**
	 * A constructor is required, and must call the super IntentService(String)
	 * constructor with a name for the worker thread.
	 */
	public UpdateChatUserListService() {
		super("com.alnolor.yueyue.service.UpdateChatUserListService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// chatStore has to be assigned before the request goes out, because saveMessage writes
		// through it.
		chatStore = DatabaseHolder.getDatabase();
		// The result is delivered to handler and is not returned here.
		ApiRequests.requestByIntString(1, ActionConstants.CHAT_LIST_TYPE, handler, null);

	}

	/**
	 * Created when the service is constructed, and given this service.
	 */
	private final Handler handler = new UpdateChatListHandler(this);

	/**
	 * Parses the ext payloads of message types 8 to 11.
	 */
	private Gson gson = new Gson();

	/**
	 * 保存聊天信息
	 *
	 * @param item 单条聊天信息
	 */
	final void saveMessage(JSONObject item) {
		ChatItem chatItem = new ChatItem();
		int groupType = 0;
		String msgId = JsonFieldUtils.getString(item, "iid");
		String sendOptionUid = "";
		String groupId = "";
		String timeStamp = JsonFieldUtils.getString(item, "sendtime");
		// For a group chat contactId stays empty; for a single chat groupId stays empty.
		if (item.has("group_id")) {
			// 群聊
			groupType = 1;
			groupId = JsonFieldUtils.getString(item, "group_id");
			String tmpSendOptionUid = JsonFieldUtils.getString(item, "oid");
			// The sender oid is compared as a string with the current user's uid: box type 2 means
			// the user sent it, 1 means someone else did. In a single chat the box type comes
			// directly from "type".
			if (tmpSendOptionUid.equals(SessionCache.currentUser.uid + "")) {
				chatItem.setBoxType(2);
			} else {
				chatItem.setBoxType(1);
			}

			String groupNickname = JsonFieldUtils.getString(item, "nick");
			String groupHeaderUrl = JsonFieldUtils.getString(item, "avatar");
			// A missing sex field becomes 0.
			int groupSex = item.optInt("sex", 0);
			chatItem.setGroupUserUid(tmpSendOptionUid);
			chatItem.setGroupUserAvatar(groupHeaderUrl);
			chatItem.setGroupUserNick(groupNickname);
			chatItem.setGroupUserSex(groupSex);
		} else {
			sendOptionUid = JsonFieldUtils.getString(item, "oid");
			int tmpBoxType = item.optInt("type");
			chatItem.setBoxType(tmpBoxType);
		}
		int msgType = item.optInt("msgtype");

		chatItem.setMsgId(msgId);
		chatItem.setStatus(1);
		chatItem.setContactId(sendOptionUid);
		chatItem.setGroupId(groupId);
		chatItem.setChatType(groupType);// 0 单聊，1 群聊
		// The server sends seconds, so three zeros are appended as text: "123" becomes "123000".
		chatItem.setTimeStamp(timeStamp + "000");// 秒转毫秒

		// Types are handled in pairs. An unknown msgType keeps only the common fields, leaves
		// content and MIME type unset, and is still saved.
		switch (msgType) {
			case 0://文字
			case 1:
				chatItem.setContent(item.optString("content"));
				chatItem.setMimeType("text/plain");
				break;
			case 2://语音
			case 4:
				chatItem.setContent(getString(R.string.voice_msg));
				JSONObject ext2 = JsonFieldUtils.getObjectField(item, "ext");
				int dur = ext2.optInt("dur");
				String user2Voice = JsonFieldUtils.getString(ext2, "voice");
				chatItem.setVoiceLength(dur);// 语音时长
				chatItem.setFileName(user2Voice);
				chatItem.setMimeType("audio/amr");
				break;
			case 3://图片
			case 5:
				chatItem.setContent(getString(R.string.image_msg));
				JSONObject ext = JsonFieldUtils.getObjectField(item, "ext");
				String pic0 = JsonFieldUtils.getString(ext, "pic0");
				String pic200 = JsonFieldUtils.getString(ext, "pic200");
				String pid = JsonFieldUtils.getString(ext, "pid");
				chatItem.setPid(pid);
				chatItem.setFileName(pic0);
				chatItem.setFileNameThumb(pic200);
				chatItem.setMimeType("image/jpeg");
				// Width and height are parsed from the thumbnail name and returned as a
				// two-element array.
				int[] imgWH = StringUtils2.parseImageSize(pic200);
				int imgWt = imgWH[0];
				int imgHt = imgWH[1];
				chatItem.setThumbImgWidth(imgWt);
				chatItem.setThumbImgHeight(imgHt);
				break;
			case 6://小秘书
				chatItem.setContent(item.optString("content"));
				chatItem.setMimeType("secertary/text");
				break;
			case 7://漂流瓶
				chatItem.setContent(item.optString("content"));
				chatItem.setMimeType("driftBottle/text");
				break;
			case 8://文字表白
			case 10:
				// Gson returns null for an empty or missing ext, and the method then returns
				// without saving anything.
				SincereWordsBean.SwordEntity swordEntity = gson.fromJson(item.optString("ext"), SincereWordsBean.SwordEntity.class);
				if (swordEntity == null) {
					return;
				}
				chatItem.setContent(swordEntity.getDescription());
				chatItem.setSincereWord(item.optString("ext"));
				// A single chat stores myoption in filePath only when isready is 1; a group chat
				// only gets the group MIME type.
				if (groupType == 0) {
					chatItem.setMimeType("sincereWord/text");
					if (swordEntity.getIsready() == 1) {
						chatItem.setFilePath(String.valueOf(swordEntity.getMyoption()));
					}
				} else if (groupType == 1) {
					chatItem.setMimeType("groupSincereWord/text");
				}
				break;
			case 9://文字表白回复
			case 11:
				SendSincereWordAnswerBean answerEntity = gson.fromJson(item.optString("ext"), SendSincereWordAnswerBean.class);
				if (answerEntity == null) {
					return;
				}
				chatItem.setContent(answerEntity.getAns_description());
				// Types 9 and 11 differ only in MIME type. The answer's oid goes into filePath and
				// its uid into sendOptionUid.
				if (msgType == 9) {
					chatItem.setMimeType("sincereWordAnswer/text");
				} else if (msgType == 11) {
					chatItem.setMimeType("groupSincereWordAnswer/text");
				}
				chatItem.setSincereWordAnswer(item.optString("ext"));
				chatItem.setQuestionId(answerEntity.getIid());
				chatItem.setFilePath(answerEntity.getOid());
				chatItem.setSendOptionUid(answerEntity.getUid());
				break;
			case 12://爆料评论
				chatItem.setContent(item.optString("content"));
				JSONObject extBrokeComment = JsonFieldUtils.getObjectField(item, "ext");
				// A broke-news comment reuses the file fields: bro_id goes in filePath, pid in
				// fileLocalPath, and the ext content in thumbLocalPath.
				chatItem.setFilePath(extBrokeComment.optString("bro_id"));
				chatItem.setFileLocalPath(extBrokeComment.optString("pid"));
				chatItem.setThumbLocalPath(extBrokeComment.optString("content"));
				chatItem.setMimeType("brokeComment/text");
				break;
			default:
				break;
		}
		// An item is saved only when msgId parses to a positive number; that number is also the
		// lookup key passed to queryChatItemByTime.
		if (!StringUtils2.isEmpty(msgId) && StringUtils2.toLong(msgId) > 0) {
			long time = StringUtils2.toLong(msgId);
			// 获取数据库中是否存在当前记录
			ChatItem chatItem1 = chatStore.queryChatItemByTime(time, groupType);
			if (chatItem1 == null) {
				// 如果不存在，则插入
				long row = chatStore.insertChatItem(chatItem);
				// The new row id is formatted into sendOptionUid only after the insert, so only
				// the in-memory item carries it.
				String groupUserUid = String.valueOf(row);
				groupUserUid = StringUtils2.formatUid(groupUserUid);
				chatItem.setSendOptionUid(groupUserUid);
			} else {
				// 如果存在，则更新
				chatItem.setSendOptionUid(String.valueOf(chatItem1.getRowId()));
				chatStore.updateChatItem(chatItem);
			}
		}
	}

	NewsDatabase chatStore;
}
