/*
 * On click, sets isSendInvite on the bean, writes it back at its position in the adapter's friends
 * list and calls notifyDataSetChanged, so getView redraws that row's button grey and unclickable.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.SortInfoBean;

class InviteClickListener implements View.OnClickListener {
    final SameFriendAdapter adapter;
    final SortInfoBean bean;
    final int position;

    InviteClickListener(SameFriendAdapter adapter, SortInfoBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        bean.isSendInvite = true;
        adapter.friends.set(position, bean);
        adapter.notifyDataSetChanged();

    }
}
