/*
 * Handles the two buttons on the contact upload screen. One shows a loading dialog and sends the
 * activity's uploadData through ApiRequests. The other goes straight to MainBoxActivity. It reads
 * mContext and uploadData from the activity it was built with.
 */
package com.alnolor.yueyue.ui.activity.register;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.utils.DialogUtils;

class UploadContactClickListener implements View.OnClickListener {
    final UploadContactActivity activity;

    UploadContactClickListener(UploadContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_contact_btn:
                DialogUtils.showLoading(activity.mContext, "读取中...");
                ApiRequests.requestCtxStringNoHandler(activity.mContext, activity.uploadData);
                break;
            case R.id.upload_btn_give_up:
                Intent intent = new Intent(activity.mContext, MainBoxActivity.class);
                activity.startActivity(intent);
                // Finishing takes the upload screen off the back stack, so pressing back from the
                // main screen does not return to it.
                activity.finish();
                break;
        }

    }
}
