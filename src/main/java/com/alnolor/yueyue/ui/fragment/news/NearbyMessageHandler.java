/*
 * Applies nearby-user results on the handler's thread. Message 307 appends a batch of users and
 * tells the list whether the end was reached; any other message ends the refresh without marking
 * the end. The loading dialog is closed in both cases.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

/* package */class NearbyMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 307:
                // On page 1 the old users are cleared first, so a pull-down refresh replaces the
                // list instead of appending to it.
                if (owner.page == 1) {
                    owner.users.clear();
                }

                boolean isLoadEnd = false;

                if (msg.obj != null) {
                    ArrayList<NearbyUserInfoBean> data = (ArrayList<NearbyUserInfoBean>) msg.obj;
                    if (data.size() > 0) {
                        owner.users.addAll(data);
                        // page advances only when a non-empty batch arrives; an empty or null
                        // batch sets isLoadEnd and keeps page unchanged.
                        owner.page++;
                    } else {
                        isLoadEnd = true;
                    }
                } else {
                    isLoadEnd = true;
                }
                owner.refreshList(isLoadEnd);
                DialogUtils.dismissLoading(owner.getContext());

                break;
            default:
                owner.refreshList(false);
                DialogUtils.dismissLoading(owner.getContext());
                break;
        }

    }

    NearbyMainFragment owner;

    NearbyMessageHandler(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
