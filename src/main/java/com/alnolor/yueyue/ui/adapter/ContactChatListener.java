/*
 * Click handler for a contact row's chat button that opens ChatMainActivity for the row's user.
 * The user's cuid travels as the "oid" extra, started from the adapter's context.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

class ContactChatListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	final BrokeContactUserInfoBean u;

	ContactChatListener(ContactListAdapter adapter, BrokeContactUserInfoBean u) {
		this.adapter = adapter;
		this.u = u;
	}


	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, ChatMainActivity.class);
		i.putExtra("oid", u.getCuid());
		adapter.context.startActivity(i);
	}
}
