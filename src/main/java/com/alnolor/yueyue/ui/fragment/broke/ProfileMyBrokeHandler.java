/*
 * Central message loop for ProfileMyBrokeFragment. List responses 281, 283 and 287 are handled
 * identically: page 1 clears items, a non-empty list is appended and advances page, and an empty
 * or null result sets isEnd. Each list case redraws the list and dismisses the loading dialog.
 * Action messages 4096, 4098, 4099 and 4100 carry a row index in arg1. Each one looks up that
 * entry and starts a delete, operation, action or info request with a callback that later updates
 * the list.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.BrokeInfoRequest;
import com.alnolor.yueyue.request.BrokeOperationRequest;
import com.alnolor.yueyue.request.BrokeActionRequest;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

class ProfileMyBrokeHandler extends Handler {
    /**
     * Shared with the callbacks and BrokeDeleteHandler, which reach the fragment's items and
     * context through it.
     */
    final ProfileMyBrokeFragment fragment;

    ProfileMyBrokeHandler(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 281:
                // Clearing only on page 1 makes a pull-down replace the list and a pull-up append
                // to it. page advances only after a non-empty result; for example, after pages 1
                // and 2 load it reads 3.
                if (fragment.page == 1) {
                    fragment.items.clear();
                }
                if (msg.obj != null) {
                    ArrayList<BrokeNewsBean> list = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        fragment.page++;
                    } else {
                        // isEnd marks that no more pages remain; the pull-down listener resets it.
                        fragment.isEnd = true;
                    }
                } else {
                    // Errors forwarded by the fragment callbacks arrive with a null obj, so a
                    // failed load is treated like the last page.
                    fragment.isEnd = true;
                }
                fragment.refreshList();
                DialogUtils.dismissLoading(fragment.context);
                break;
            case 283:
                if (fragment.page == 1) {
                    fragment.items.clear();
                }
                if (msg.obj != null) {
                    ArrayList<BrokeNewsBean> list = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        fragment.page++;
                    } else {
                        fragment.isEnd = true;
                    }
                } else {
                    fragment.isEnd = true;
                }
                fragment.refreshList();
                DialogUtils.dismissLoading(fragment.context);
                break;
            case 287:
                if (fragment.page == 1) {
                    fragment.items.clear();
                }
                if (msg.obj != null) {
                    ArrayList<BrokeNewsBean> list = (ArrayList<BrokeNewsBean>) msg.obj;
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        fragment.page++;
                    } else {
                        fragment.isEnd = true;
                    }
                } else {
                    fragment.isEnd = true;
                }
                fragment.refreshList();
                DialogUtils.dismissLoading(fragment.context);
                break;
            case 4096://删除
                // arg1 must be a valid index into items; an out-of-range value throws from get.
                int index = msg.arg1;
                BrokeNewsBean bean = fragment.items.get(index);
                // Shows the root loading view that BrokeDeleteHandler hides when the result
                // arrives.
                fragment.showLoadingOnRoot();
                ApiRequests.deleteBroke(new BrokeDeleteHandler(this, bean), fragment.context, bean.getBro_id());
                break;
            case 4098:
                index = msg.arg1;
                bean = fragment.items.get(index);
                DialogUtils.showLoading(fragment.context, "取消中...");
                // The callback stores the index, not the bean, so it removes whatever sits at that
                // position when the response returns.
                new BrokeOperationRequest(new ProfileMyBrokeCloseCallback(this, index)).requestOperation(bean.getBro_id());
                break;
            case 4099:
                index = msg.arg1;
                bean = fragment.items.get(index);
                DialogUtils.showLoading(fragment.context, "取消中...");
                // Same pattern as 4098, but through BrokeActionRequest with a revoke callback.
                new BrokeActionRequest(new ProfileMyBrokeRevokeCallback(this, index)).requestAction(bean.getBro_id());
                break;
            case 4100:
                index = msg.arg1;
                bean = fragment.items.get(index);
                DialogUtils.showLoading(fragment.context, "取消中...");
                // Same pattern again through BrokeInfoRequest; its callback also reports errors
                // back to this handler.
                new BrokeInfoRequest(new ProfileMyBrokeCancelCallback(this, index)).requestBrokeInfo(bean.getBro_id());
                break;
        }
    }
}
