package com.alnolor.yueyue.ui.activity.broke;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 点击名单中的人，查看Ta的资料
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileWantContactListActivity activity;

    ContactItemClickListener(ProfileWantContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - activity.listView.getRefreshableView().getHeaderViewsCount();
        BrokeContactUserInfoBean contact = activity.contacts.get(position);
        Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
        intent.putExtra("uid", StringUtils2.toLong(contact.getCuid()));
        activity.startActivity(intent);
    }
}
