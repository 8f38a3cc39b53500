/*
 * Applies list responses 281 and 291 for ProfileUserBrokeFragment, and both are handled the same
 * way. Page 1 clears items, and a non-empty list is appended and advances page. The list is then
 * redrawn, the pull-to-refresh indicator is stopped and the loading dialog is dismissed.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

class ProfileUserBrokeHandler extends Handler {
    final ProfileUserBrokeFragment fragment;

    ProfileUserBrokeHandler(ProfileUserBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 281:
                if (fragment.page == 1) {
                    fragment.items.clear();
                }
                // There is no isEnd flag here. An empty or null result just leaves page unchanged,
                // so a later pull-up requests the same page again.
                if (msg.obj != null) {
                    ArrayList<BrokeNewsBean> list = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        fragment.page++;
                    }
                }
                fragment.refreshList();
                // Stops the refresh animation on every response, including failures that carry a
                // null obj.
                fragment.listView.onRefreshComplete();
                DialogUtils.dismissLoading(fragment.context);
                break;
            case 291:
                if (fragment.page == 1) {
                    fragment.items.clear();
                }
                if (msg.obj != null) {
                    ArrayList<BrokeNewsBean> list = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        fragment.page++;
                    }
                }
                fragment.refreshList();
                fragment.listView.onRefreshComplete();
                DialogUtils.dismissLoading(fragment.context);
                break;
        }

    }
}
