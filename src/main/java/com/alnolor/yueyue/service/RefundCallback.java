/*
 * Reports the outcome of the refund request to UploadRefundService. Code 1 posts the
 * eventbus_refund_successful event, and any other code passes the server's message to
 * publishResponse. A request error shows the network_error text.
 */
package com.alnolor.yueyue.service;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

import java.util.HashMap;

class RefundCallback implements HttpManager.RequestCallback {
    final UploadRefundService service;

    RefundCallback(UploadRefundService service) {
        this.service = service;
    }

    @Override
    public void onError(int flag, HashMap<String, Object> params) {
        // The text is read from the application instance's resources rather than from the service.
        this.service.publishResponse(J_Application.instance.getResources().getString(R.string.network_error));
    }

    @Override
    public void onResponse(int flag, Object response) {
        HttpResult result = (HttpResult) response;
        if (result.code == 1) {
            EventBean eventBean = new EventBean();
            eventBean.setEventId(R.id.eventbus_refund_successful);
            EventBusManager.getInstance().post2(new EventMessage(eventBean));
        } else {
            // The server message is passed on as is, so a null or empty message reaches
            // publishResponse unchanged.
            this.service.publishResponse(result.message);
        }
    }
}
