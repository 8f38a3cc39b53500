/*
 * Posted by PoemCallback 500 ms after the sent line is stored, it adds the poem's reply text as a
 * stored, shown inbound message.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.data.beans.AssistantPoemAndMolestBean;
import com.alnolor.yueyue.data.chat.AssistantChatBean;

class DelayedPoemTask implements Runnable {
    final PoemCallback owner;
    final AssistantPoemAndMolestBean poem;

    DelayedPoemTask(PoemCallback owner, AssistantPoemAndMolestBean poem) {
        this.owner = owner;
        this.poem = poem;
    }

    @Override
    public void run() {
        AssistantChatBean receiveChat = owner.owner.createReceivedMessage(poem.reply);
        receiveChat.sendStatus = 1;
        owner.owner.saveMessage(receiveChat);
    }
}
