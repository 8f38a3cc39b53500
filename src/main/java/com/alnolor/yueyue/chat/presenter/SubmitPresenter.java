/*
 * Shows a loading indicator when a view is attached and sends an appointment operation whose
 * outcome SubmitCallback reports back.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.date.view.PagedView;
import com.alnolor.yueyue.request.AppointmentOperateRequest;

/**
 * 可以提交某个操作的 Presenter，封装了请求接口
 */
public class SubmitPresenter extends BasePresenter<PagedView> {

    /**
     * requestType is not part of the request; only SubmitCallback passes it on to onPageLoaded.
     */
    public void submit(int requestType, String toId, String remark, int opId) {
        if (view != null) {
            view.showLoading("加载中...");
        }
        new AppointmentOperateRequest(new SubmitCallback(this, requestType))
                .submitAppointmentOperate(toId, remark, opId)
                .execute(view);
    }
}
