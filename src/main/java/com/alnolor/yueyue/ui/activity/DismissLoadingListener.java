/*
 * Closes the loading dialog for requests whose reply the activity does not read. The finish and
 * error callbacks both only dismiss the dialog, and progress updates are ignored.
 */
package com.alnolor.yueyue.ui.activity;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.DialogUtils;

class DismissLoadingListener implements HttpManager.LoadListener {

    final MainBoxActivity activity;

    DismissLoadingListener(MainBoxActivity mainBoxActivity) {
        this.activity = mainBoxActivity;
    }

    @Override
    public void onfinishLoading(String response) {
        DialogUtils.dismissLoading(activity.context);
    }

    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

    @Override
    public void onError() {
        DialogUtils.dismissLoading(activity.context);
    }
}
