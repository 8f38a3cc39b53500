/*
 * Loads pages of an applicant list filtered by city and confirms an appointment, reporting both to
 * an ApplyUserListView.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.date.view.ApplyUserListView;
import com.alnolor.yueyue.request.AppointmentConfirmRequest;
import com.alnolor.yueyue.net.request.date.ApplyListRequest;

public class PoemListPresenter extends BasePresenter<ApplyUserListView> {

    /**
     * Starts at 1; loadPage sends whatever value it holds, and classes in this package can change
     * it.
     */
    int pageIndex = 1;

    private int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void loadPage(boolean shouldClear, String city) {
        new ApplyListRequest(new ListLoadCallback(this, shouldClear))
                .request(city, pageIndex, pageSize);
    }

    public void loadRecord(String appointmentId) {
        if (view != null) {
            view.showLoading("加载中...");
        }
        // The request is built and executed even when no view is attached; only the loading
        // indicator depends on the view.
        new AppointmentConfirmRequest(new ActionCallback(this))
                .confirmAppointment(appointmentId)
                .execute(view);
    }
}
