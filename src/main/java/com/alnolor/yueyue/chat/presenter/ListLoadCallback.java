/*
 * Applies a page of applicant users to PoemListPresenter. On a refresh the page index is first
 * reset to 1. A non-empty list advances the index and is shown. An empty list reaches the view as
 * null. A network error shows a toast and calls onLoadFinished.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

class ListLoadCallback implements HttpManager.RequestCallback {

    final PoemListPresenter presenter;
    final boolean refresh;

    ListLoadCallback(PoemListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(int responseCode, Object t) {
        if (refresh) {
            presenter.pageIndex = 1;
        }
        // A null response leaves both the index (apart from a refresh reset) and the view
        // untouched.
        if (t != null) {
            ArrayList<DateApplyUserInfoBean> list = (ArrayList<DateApplyUserInfoBean>) t;
            if (list.size() > 0) {
                presenter.pageIndex += 1;
                if (presenter.view != null) {
                    presenter.view.showApplyUsers(refresh,list);
                }
            } else {
                if (presenter.view != null) {
                    // The view receives null rather than the empty list, and the page index does
                    // not advance.
                    presenter.view.showApplyUsers(refresh,null);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, HashMap<String, Object> responseHeader) {
        if (presenter.view != null) {
            presenter.view.showToast(J_Application.instance.getString(R.string.network_error));
            presenter.view.onLoadFinished();
        }
    }
}
