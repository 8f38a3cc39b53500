/*
 * Opens ProfileWantContactListActivity for one item. The click passes the bean captured when the
 * row was bound under the extra key "brokeInfo". It starts the activity from the adapter's
 * context.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.broke.ProfileWantContactListActivity;

class ContactListClickListener implements View.OnClickListener {
    final MyBrokeNewsAdapter adapter;
    final BrokeNewsBean bean;

    ContactListClickListener(MyBrokeNewsAdapter adapter, BrokeNewsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, ProfileWantContactListActivity.class);
        intent.putExtra("brokeInfo", bean);
        adapter.context.startActivity(intent);
    }
}
