/*
 * On click, starts contact by phone with the bean's mobileNumber through
 * StringUtils2.contactByPhone, using the context of the SameFriendAdapter that attached it to rows
 * whose isReg is 0.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

class CallClickListener implements View.OnClickListener {
    final SameFriendAdapter adapter;
    final SortInfoBean bean;

    CallClickListener(SameFriendAdapter adapter, SortInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        StringUtils2.contactByPhone(bean.mobileNumber, adapter.context);
    }
}
