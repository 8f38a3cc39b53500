package com.alnolor.yueyue.ui.activity.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;

import java.util.ArrayList;

/**
 * 想联系Ta的名单：列表结果
 */
class ContactListHandler extends Handler {
    final ProfileWantContactListActivity activity;

    ContactListHandler(ProfileWantContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 290:
                if (activity.page == 1) {
                    activity.contacts.clear();
                }
                if (msg.obj != null) {
                    ArrayList<BrokeContactUserInfoBean> list = (ArrayList<BrokeContactUserInfoBean>) msg.obj;
                    if (list.size() > 0) {
                        activity.contacts.addAll(list);
                        activity.page++;
                    }
                }
                activity.updateList();
                activity.listView.onRefreshComplete();
                activity.dismissLoading();
                break;
        }
    }
}
