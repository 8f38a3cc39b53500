/*
 * Loads a page of up to 20 older stored messages, positioned by lastMsgKey and lastRowId. It drops
 * messages whose rowId is already shown, adds the rest to the front of chatItems, and recomputes
 * both paging keys. It then marks messages read, updates the contact with the newest message and
 * refreshes the list. An empty page calls onNoMoreHistory.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnolor.yueyue.data.chat.ChatItem;

import java.util.ArrayList;
import java.util.List;

class LoadChatHistoryTask implements Runnable {
	final ChatMainActivity activity;

	LoadChatHistoryTask(ChatMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ChatItem> list = new ArrayList<>();
		// Without a chatStore the list stays empty, and the run ends in onNoMoreHistory.
		if (activity.chatStore != null)
			list = activity.chatStore.queryChatItems(activity.contactId,
					activity.lastMsgKey, 20, activity.chatType, activity.lastRowId + "", activity.boxType);
		if (list.size() > 0) {
			// 去掉已经加载过的消息（两个ID相同），否则会在聊天窗口中重复显示
			List<ChatItem> tempList = new ArrayList<>();
			if (activity.chatItems.size() > 0) {
				// Compares each loaded message with every displayed one by rowId, which costs
				// loaded × displayed comparisons.
				for (int i = 0; i < list.size(); i++) {
					boolean flag = false;
					for (int j = 0; j < activity.chatItems.size(); j++) {
						if (list.get(i).getRowId() == activity.chatItems.get(j).getRowId())
							flag = true;
					}
					if (!flag) tempList.add(list.get(i));
				}
				list = tempList;
			}

			if (list.size() > 0)
				activity.chatItems.addAll(0, list);

			// 两个key分别用作本地聊天记录的分页用
			activity.firstMsgKey = activity.getFirstMsgKey(activity.chatItems);
			activity.lastMsgKey = activity.getLastMsgKey(activity.chatItems);

			// 标记已读
			activity.markAsRead();

			// 更新联系人列表数据库
			ChatItem lastMsg = activity.chatItems.get(activity.chatItems.size() - 1);
			activity.updateContact(lastMsg, lastMsg.getStatus(), lastMsg.getTimeStamp());

			activity.pullToRefresh.onRefreshComplete();
			activity.chatAdapter.notifyDataSetChanged();
			if (activity.initialLoaded) {
				// refreshCount counts only the newly added messages. Example: 20 added gives
				// setSelection(21).
				int refreshCount = list.size();
				// 下面滚动到该选择的位置需要+1才正确
				activity.pullToRefresh.getRefreshableView().setSelection(refreshCount + 1);
			} else {
				// The first load skips repositioning and only records that the first page is
				// loaded.
				activity.initialLoaded = true;
			}
		} else {
			activity.onNoMoreHistory();
		}
	}
}
