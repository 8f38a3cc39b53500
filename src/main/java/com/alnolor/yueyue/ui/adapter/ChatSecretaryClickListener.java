/*
 * Opens AddFriendsActivity only when the bound item's mime type equals "secertary/text"; any other
 * type does nothing. The item is fixed at construction, and a null mime type makes equals throw.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.ui.activity.find.AddFriendsActivity;

class ChatSecretaryClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatItem item;

    ChatSecretaryClickListener(ChatAdapter _adapter, ChatItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View view) {
        if (item.getMimeType().equals("secertary/text")) {
            Intent intent = new Intent(adapter.context, AddFriendsActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
