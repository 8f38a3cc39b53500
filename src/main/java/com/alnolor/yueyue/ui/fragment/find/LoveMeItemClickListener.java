/*
 * Click handler for one row of the love-me list: it opens ChatMainActivity for the row's to_uid
 * with mode 1, love 0, avatar and nick, then zeroes the row's new-message count and hides its
 * count badge.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

/**
 * 暗恋我的列表项点击监听器
 */
class LoveMeItemClickListener extends ViewClickListener {

    final UnrequitedLoveMeFragment.LoveMeAdapter adapter;
    final int position;
    final UnrequitedLoveMeFragment.LoveMeAdapter.LoveMeHolder viewHolder;

    LoveMeItemClickListener(UnrequitedLoveMeFragment.LoveMeAdapter adapter, int position, UnrequitedLoveMeFragment.LoveMeAdapter.LoveMeHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent(adapter.fragment.context, ChatMainActivity.class);
        intent.putExtra("mode", 1);
        // position was fixed when the listener was built, so the bean read here is whatever sits
        // at that index in loves at click time.
        intent.putExtra("oid", adapter.fragment.loves.get(position).to_uid);
        intent.putExtra("love", 0);
        intent.putExtra("avatar", adapter.fragment.loves.get(position).avatar);
        intent.putExtra("nick", adapter.fragment.loves.get(position).nick);
        adapter.fragment.startActivity(intent);

        adapter.fragment.loves.get(position).newcount = 0;
        viewHolder.msgCountText.setVisibility(View.GONE);
    }
}
