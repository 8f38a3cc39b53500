/*
 * Acts on the option picked in a chat item's dialog. Type "1" copies the content of the item at
 * the fixed index to the clipboard. Type "2" shows a loading dialog and sends a shield request,
 * and any other type does nothing.
 */
package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

class ChatItemActionCallback implements DialogUtils.DialogCallback {
	final ChatMainActivity	activity;

	final int	index;

	ChatItemActionCallback(ChatMainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onCallBack(String type, String opt, String Msg) {
		if (type.equals("1")) {
			// 复制
			ChatItem chatItem = activity.chatItems.get(index);
			StringUtils2.copyToClipboard(activity.mContext, chatItem.getContent());
		} else if (type.equals("2")) {
			// 拉黑
			int shield;
			// The shield value is the opposite of selectedType: 0 sends 1, and any other value
			// sends 0.
			if (activity.selectedType == 0)
				shield = 1;
			else
				shield = 0;
			DialogUtils.showLoading(activity.mContext, "加载中...");
			ApiRequests.setShield(activity.handler, activity.mContext, shield);
		}
	}
}
