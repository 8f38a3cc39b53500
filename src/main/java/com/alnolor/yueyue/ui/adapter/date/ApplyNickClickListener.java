/*
 * Handles taps on an applicant's nickname in the apply list by opening that applicant's profile
 * screen from the adapter's context.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

class ApplyNickClickListener implements View.OnClickListener {
    final DateApplyListAdapter adapter;

    final DateApplyUserInfoBean                  bean;

    ApplyNickClickListener (DateApplyListAdapter adapter, DateApplyUserInfoBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick (View v) {

        // The applicant id is stored as a string on the bean, so it is converted with
        // StringUtils2.toLong before it is put in the uid extra.
        Intent intent = new Intent(adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid", StringUtils2.toLong(bean.enrol_uid));
        adapter.context.startActivity(intent);
    }
}
