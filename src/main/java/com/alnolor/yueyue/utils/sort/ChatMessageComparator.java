/*
 * Orders chat records by their time string, newest first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.chat.ChatItemRecord;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Comparator;

/**
 * 聊天消息排序算法
 */
public class ChatMessageComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChatMessages((ChatItemRecord) arg0, (ChatItemRecord) arg1);
	}

	/**
	 * Equal when either time is empty, not positive or unparseable; for example "300" against
	 * "100" returns -1, putting 300 first.
	 */
	public int compareChatMessages(ChatItemRecord arg0, ChatItemRecord arg1) {

		int compareResult = 0;
		try {
			if (!StringUtils2.isEmpty(arg0.time) && !StringUtils2.isEmpty(arg1.time)) {
				long timeStamp0 = Long.valueOf(arg0.time);
				long timeStamp1 = Long.valueOf(arg1.time);

				if (timeStamp0 > 0 && timeStamp1 > 0) {
					if (timeStamp0 < timeStamp1) {
						compareResult = 1;
					} else if (timeStamp0 > timeStamp1) {
						compareResult = -1;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return compareResult;
	}
}
