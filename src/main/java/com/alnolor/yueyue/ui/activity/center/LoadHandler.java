package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.UserCommentInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表、删除评论、写评论的结果
 */
class LoadHandler extends Handler {
    final ProfileCommentActivity activity;

    LoadHandler(ProfileCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult result = (HttpResult) msg.obj;
        switch (msg.what) {
            case 145:
                activity.dismissLoading();
                if (result.code == 1) {
                    try {
                        JSONArray array = new JSONArray(result.data);
                        activity.comments.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            UserCommentInfoBean comment = new UserCommentInfoBean();
                            comment.uid = json.optLong("uid");
                            comment.avatar = json.optString("avatar");
                            comment.nickName = json.optString("nick");
                            comment.content = json.optString("content");
                            comment.cTime = json.optLong("ctime");
                            activity.comments.add(comment);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.adapter.setComments(activity.comments);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity.mContext, "评论加载失败");
                }
                break;
            case 146:
            case 147:
                activity.dismissLoading();
                ToastUtils.show(activity.mContext, result.code == 1 ? (msg.what == 146 ? "删除成功" : "评论成功") : "操作失败");
                if (result.code == 1) {
                    new LoadCommentsTask(activity).run();
                }
                break;
        }
    }
}
