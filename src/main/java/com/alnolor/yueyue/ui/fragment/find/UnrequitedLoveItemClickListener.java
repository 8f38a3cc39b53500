/*
 * Item click handler for the unrequited-love list: a tap opens the chat only for a row with unread
 * messages, after zeroing its count and redrawing the list. The chat starts in mode 1 with the
 * row's uid, nick, avatar, sex as an int and love 1.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 暗恋列表项点击监听器
 */
class UnrequitedLoveItemClickListener implements AdapterView.OnItemClickListener {

    final MyUnrequitedLoveFragment fragment;

    UnrequitedLoveItemClickListener(MyUnrequitedLoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //有新消息时清零并进入聊天
        if (fragment.loves.get(i).newcount > 0) {
            // A row whose count is zero ignores the tap.
            fragment.loves.get(i).newcount = 0;
            fragment.adapter.notifyDataSetChanged();

            Intent intent = new Intent(fragment.context, ChatMainActivity.class);
            intent.putExtra("mode", 1);
            intent.putExtra("oid", fragment.loves.get(i).uid);
            intent.putExtra("nick", fragment.loves.get(i).nick);
            intent.putExtra("avatar", fragment.loves.get(i).avatar);
            intent.putExtra("sex", StringUtils2.toInt(fragment.loves.get(i).sex));
            intent.putExtra("love", 1);
            fragment.startActivity(intent);
        }
    }
}
