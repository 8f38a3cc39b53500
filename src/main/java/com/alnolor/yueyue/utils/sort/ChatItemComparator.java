/*
 * Sorts chat sessions by timestamp, oldest first.
 */
package com.alnolor.yueyue.utils.sort;

import com.alnolor.yueyue.data.chat.ChatItem;

import java.util.Comparator;

/**
 * 聊天会话排序算法
 */
public class ChatItemComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareChatItems((ChatItem) arg0, (ChatItem) arg1);
    }

    /**
     * A pair compares equal when either timestamp is null, not positive, or not a parseable long;
     * the parse exception is caught and printed. Example: "100" against "200" gives -1, so 100
     * sorts first.
     */
    public int compareChatItems(ChatItem arg0, ChatItem arg1) {

        int compareResult = 0;
        try {
            if (arg0.getTimeStamp() != null && arg1.getTimeStamp() != null) {
                long timeStamp0 = Long.valueOf(arg0.getTimeStamp());
                long timeStamp1 = Long.valueOf(arg1.getTimeStamp());

                if (timeStamp0 > 0 && timeStamp1 > 0) {
                    if (timeStamp0 > timeStamp1) {
                        compareResult = 1;

                    } else if (timeStamp0 < timeStamp1) {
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
