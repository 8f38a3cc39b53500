package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 他人资料界面的请求结果
 */
class ProfileViewHandler extends Handler {
    final ProfileViewActivity activity;

    ProfileViewHandler(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 65537) {//分享结果
            switch ((Integer) msg.obj) {
                case 0:
                    ToastUtils.show(activity.mContext, "分享失败");
                    break;
                case 1:
                    ToastUtils.show(activity.mContext, "分享成功");
                    break;
                case 2:
                    ToastUtils.show(activity.mContext, "分享已取消");
                    break;
            }
            return;
        }
        HttpResult result = (HttpResult) msg.obj;
        try {
            switch (msg.what) {
                case 115://加好友
                    activity.dismissLoading();
                    if (result.code == 1) {
                        if (new JSONObject(result.data).optInt("friend") == 1) {
                            ToastUtils.show(activity.mContext, "已添加为好友");
                            activity.refreshInfluence();
                        } else {
                            ToastUtils.show(activity.mContext, "好友邀请已发送");
                        }
                    } else {
                        ToastUtils.show(activity.mContext, "添加失败：" + result.message);
                    }
                    break;
                case 135://贴标签
                    if (result.code == 1) {
                        if (result.data.equals("-1")) {
                            ToastUtils.show(activity.mContext, "添加失败：标签已经存在");
                        } else {
                            ToastUtils.show(activity.mContext, "添加成功");
                            activity.tags.add(parseTag(new JSONObject(result.data)));
                            activity.refreshTags();
                        }
                    } else if (result.code == -2) {
                        ToastUtils.show(activity.mContext, "标签添加失败：包含敏感词！");
                    } else {
                        ToastUtils.show(activity.mContext, "标签添加失败");
                    }
                    break;
                case 137://赞标签
                    if (result.code == 1) {
                        TagsInfoBean changed = parseTag(new JSONObject(result.data));
                        for (int i = 0; i < activity.tags.size(); i++) {
                            if (activity.tags.get(i).tid.equals(changed.tid)) {
                                activity.tags.set(i, changed);
                            }
                        }
                        activity.refreshTags();
                    }
                    break;
                case 138://对方的标签
                    if (result.code == 1) {
                        JSONArray array = new JSONArray(result.data);
                        activity.tags.clear();
                        for (int i = 0; i < array.length(); i++) {
                            activity.tags.add(parseTag(array.getJSONObject(i)));
                        }
                        if (activity.tagCount < 0) {
                            activity.tagCount = activity.tags.size();
                        }
                        activity.refreshTags();
                    }
                    break;
                case 228://推荐标签
                    if (result.code == 1) {
                        JSONArray array = new JSONArray(result.data);
                        activity.selectedTags.clear();
                        for (int i = 0; i < array.length(); i++) {
                            activity.selectedTags.add(parseTag(array.getJSONObject(i)));
                        }
                    }
                    break;
                case 139://备注
                    if (result.code == 1) {
                        activity.userInfo.remark = result.data;
                        activity.refreshViews(false);
                        ToastUtils.show(activity.mContext, "备注已保存");
                    } else {
                        ToastUtils.show(activity.mContext, "备注保存失败");
                    }
                    break;
                case 141://共同好友
                    if (result.code == 1) {
                        JSONArray array = new JSONArray(result.data);
                        activity.sameFriends.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            SortInfoBean friend = new SortInfoBean();
                            friend.uid = json.optLong("uid");
                            friend.name = json.optString("name");
                            friend.avatar = json.optString("avatar");
                            activity.sameFriends.add(friend);
                        }
                        activity.sameFriendCount = activity.sameFriends.size();
                        activity.refreshSameFriends();
                    }
                    break;
                case 142://删除好友
                    activity.dismissLoading();
                    if (result.code == 1) {
                        ToastUtils.show(activity.mContext, "已删除好友");
                        activity.refreshInfluence();
                    } else {
                        ToastUtils.show(activity.mContext, "删除失败：" + result.message);
                    }
                    break;
                case 143://拉黑
                    activity.dismissLoading();
                    if (result.code == 1) {
                        activity.userInfo.blockStatus = StringUtils2.toInt(result.data);
                        ToastUtils.show(activity.mContext, activity.userInfo.blockStatus == 1 ? "已拉黑" : "已取消拉黑");
                    } else {
                        ToastUtils.show(activity.mContext, "操作失败");
                    }
                    break;
                case 144://举报
                    activity.dismissLoading();
                    ToastUtils.show(activity.mContext, result.code == 1 ? "举报成功，我们会尽快处理" : "举报失败");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static TagsInfoBean parseTag(JSONObject json) {
        TagsInfoBean bean = new TagsInfoBean();
        bean.tid = json.optString("tid");
        bean.name = json.optString("title");
        bean.clickNum = json.optInt("bind");
        bean.isClicked = json.optInt("oper");
        return bean;
    }
}
