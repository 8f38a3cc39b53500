/*
 * Handles the result of the delete request that ProfileMyBrokeHandler starts for one entry. A
 * non-null msg.obj counts as success: the entry is removed from the fragment's items, the list is
 * redrawn, and an event with id eventbus_delete_broke is posted through EventBusManager.post2.
 * Otherwise only the failure text is passed to ToastUtils.show.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.utils.ToastUtils;

class BrokeDeleteHandler extends Handler {
    /**
     * Gives access to the owning fragment's items, context and root loading view.
     */
    final ProfileMyBrokeHandler handler;
    /**
     * The entry that was sent for deletion; it is later matched by bro_id, not by position.
     */
    final BrokeNewsBean bean;

    BrokeDeleteHandler(ProfileMyBrokeHandler handler, BrokeNewsBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            ToastUtils.show(handler.fragment.context, "删除成功");
            //手动删除
            for (int j = 0; j < handler.fragment.items.size(); j++) {
                if (handler.fragment.items.get(j).getBro_id().equals(bean.getBro_id())) {
                    handler.fragment.items.remove(j);
                }
            }
            handler.fragment.refreshList();
            EventBean eventBean = new EventBean();
            eventBean.setEventId(R.id.eventbus_delete_broke);
            EventMessage eventMessage = new EventMessage(eventBean);
            EventBusManager.getInstance().post2(eventMessage);
        } else {
            ToastUtils.show(handler.fragment.context, "删除失败");
        }
        // Runs on both branches to undo the showLoadingOnRoot call made in the 4096 case.
        handler.fragment.hideLoadingOnRoot();
    }
}
