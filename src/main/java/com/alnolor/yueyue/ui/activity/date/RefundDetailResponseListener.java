package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.RefundDetailBean;

import java.util.HashMap;

/**
 * Handles the refund-detail request. On success it fills the screen's text views, keeps the
 * appointment id and the bean on the activity, and refreshes the picture grid. On a failed result
 * or a network error it shows a toast and closes the screen. The loading indicator is dismissed on
 * every path.
 */
class RefundDetailResponseListener implements HttpManager.RequestCallback {
    final RefundDetailActivity activity;

    RefundDetailResponseListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Object responseContent) {
        activity.dismissLoading();
        // responseContent must be an HttpResult, or the cast throws.
        HttpResult httpResult = (HttpResult) responseContent;
        // Success needs both code 1 and a RefundDetailBean result. Code 1 with any other result
        // type takes the failure branch and closes the screen.
        if (httpResult.code == 1 && httpResult.result instanceof RefundDetailBean) {
            RefundDetailBean refundDetail = (RefundDetailBean) httpResult.result;

            activity.appointmentId = refundDetail.appo_id;
            activity.mRefundDetailDesc.setText(refundDetail.content);

            // profile must be non-null. nick and apply_time fill the two format arguments of
            // user_apply_refund.
            activity.mRefundDetailUser.setText(activity.getString(R.string.user_apply_refund, refundDetail.profile.nick, refundDetail.apply_time));
            // 申请原因
            if ("1".equals(refundDetail.reason)) {
                // A reason of "1" shows the did-not-attend text. Any other value, null included,
                // shows the generic "other" text.
                activity.mRefundDetailReason.setText(R.string.do_not_attend_appointment);
            } else {
                activity.mRefundDetailReason.setText(R.string.str_other);
            }

            activity.refundDetail = refundDetail;
            // A null or empty picture list hides the grid. A non-empty list replaces the contents
            // of pictures before the adapter is notified.
            if (activity.refundDetail.pictrues != null && activity.refundDetail.pictrues.size() > 0) {
                activity.pictures.clear();
                activity.pictures.addAll(activity.refundDetail.pictrues);
                activity.adapter.notifyDataSetChanged();

                activity.mRefundDetailPhoto.setVisibility(View.VISIBLE);
            } else {
                activity.mRefundDetailPhoto.setVisibility(View.GONE);
            }
        } else {
            activity.showToast(httpResult.message);
            activity.finish();
        }
    }

    @Override
    public void onError(int requestCode, HashMap<String, Object> extra) {
        // On a network error the screen also closes. RefundSubmitResponseListener, by contrast,
        // keeps its screen open on a network error.
        activity.showToast(activity.getString(R.string.network_error));
        activity.dismissLoading();
        activity.finish();
    }
}
