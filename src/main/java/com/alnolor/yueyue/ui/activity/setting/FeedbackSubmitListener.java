package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.FeedbackRequest;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

/**
 * 提交意见反馈
 */
class FeedbackSubmitListener extends ViewClickListener implements HttpManager.RequestCallback {
    final SettingFeedbackActivity activity;

    FeedbackSubmitListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        String content = activity.feedbackInput.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            ToastUtils.show(activity.mContext, activity.getString(R.string.feedback_empty));
            return;
        }
        activity.showLoading();
        new FeedbackRequest(this).submit(content, 1).execute(activity.mContext);
    }

    @Override
    public void onResponse(int requestId, Object response) {
        activity.dismissLoading();
        HttpResult result = (HttpResult) response;
        if (result.code == 1) {
            ToastUtils.show(activity.mContext, activity.getString(R.string.feedback_success));
            activity.finish();
        } else {
            ToastUtils.show(activity.mContext, result.message);
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        activity.dismissLoading();
        ToastUtils.show(activity.mContext, activity.getString(R.string.network_error));
    }
}
