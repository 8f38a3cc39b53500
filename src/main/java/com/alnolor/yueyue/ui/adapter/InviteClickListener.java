package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.SortInfoBean;

class InviteClickListener implements View.OnClickListener {
    final SameFriendAdapter adapter;
    final SortInfoBean bean;
    final int position;

    InviteClickListener(SameFriendAdapter samefriendadapter, SortInfoBean sortinfobean, int i) {
        adapter = samefriendadapter;
        bean = sortinfobean;
        position = i;
    }

    @Override
    public void onClick(View v) {
        bean.isSendInvite = true;
        adapter.friends.set(position, bean);
        adapter.notifyDataSetChanged();

    }
}
