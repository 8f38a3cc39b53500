/*
 * Opens ProfileViewActivity for the poster of an item: the sender's ruid string is converted by
 * StringUtils2.toLong and passed under the extra key "uid".
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class ProfileClickListener implements View.OnClickListener{
    final MyBrokeNewsAdapter adapter;
    final BrokeNewsBean bean;

    ProfileClickListener(MyBrokeNewsAdapter adapter, BrokeNewsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        // The uid is read from the bean captured when the row was bound, not from the current
        // list.
        intent.putExtra("uid", StringUtils2.toLong(bean.getSend_info().getRuid()));
        adapter.context.startActivity(intent);
    }
}
