/*
 * Handles each response for the love-me list: when the result carries data, it advances the
 * fragment's page and appends the returned users to loves, notifying only the new range.
 * Exceptions are caught and printed, and onError does nothing.
 */
package com.alnolor.yueyue.ui.fragment.find;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.LoveMeBean;

import java.util.HashMap;

/**
 * 暗恋我的加载接口
 */
class LoveMeLoadCallback implements HttpManager.RequestCallback{

    final UnrequitedLoveMeFragment fragment;

    LoveMeLoadCallback(UnrequitedLoveMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            int requestCode, Object response) {
        try {
            HttpResult result = (HttpResult) response;
            if (result.data != null) {
                // page advances even when the user list comes back empty.
                fragment.page++;

                LoveMeBean bean = (LoveMeBean) result.result;
                if (bean.user.size() > 0) {
                    int cnt = bean.user.size();
                    int start = fragment.loves.size();
                    fragment.loves.addAll(bean.user);
                    // With 20 rows shown and 10 returned, start is 20 and rows 20 to 29 are
                    // inserted.
                    fragment.adapter.notifyItemRangeInserted(start, cnt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int requestCode, HashMap<String, Object> errors) {

    }
}
