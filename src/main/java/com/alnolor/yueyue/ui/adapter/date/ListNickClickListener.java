/*
 * Opens the profile of a date's poster when the poster's nickname in the main date list is tapped.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class ListNickClickListener implements View.OnClickListener {
    final DateListAdapter adapter;

    final DateListInfoBean             bean;

    ListNickClickListener (DateListAdapter adapter, DateListInfoBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick (View v) {
        // The poster id, creat_uid, is a string, so StringUtils2.toLong converts it for the uid
        // extra. The adapter's context starts the screen.
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", StringUtils2.toLong(bean.creat_uid));
        adapter.context.startActivity(intent);
    }
}
