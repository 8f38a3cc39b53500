/*
 * Runs on the presenter's handler to read one page of up to pageSize stored messages, using
 * oldestTime as the cursor; a non-empty page moves oldestTime back and goes to onItemsAdded, while
 * a null or empty page calls onDataCleared.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.data.chat.AssistantChatBean;

import java.util.ArrayList;

class LoadHistoryTask implements Runnable {
    final ChatPresenter owner;

    LoadHistoryTask(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<AssistantChatBean> chatList = owner.chatDao
                .queryChatAssistant(owner.oldestTime, owner.pageSize);
        if (chatList != null && chatList.size() > 0) {
            owner.updateOldestTime(chatList);
            owner.view.onItemsAdded(chatList);
        } else {
            owner.view.onDataCleared();
        }
    }
}
