package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.TagsInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心的请求结果：我的标签、赞标签、我的圈子
 */
class ProfileMainHandler extends Handler {
    final ProfileMainActivity activity;

    ProfileMainHandler(ProfileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 172) {
            try {
                activity.renderGroups(msg.obj == null ? "[]" : msg.obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        HttpResult result = (HttpResult) msg.obj;
        if (result.code != 1) {
            return;
        }
        try {
            switch (msg.what) {
                case 138:
                    JSONArray array = new JSONArray(result.data);
                    activity.tags.clear();
                    for (int i = 0; i < array.length(); i++) {
                        activity.tags.add(parseTag(array.getJSONObject(i)));
                    }
                    activity.renderTags();
                    break;
                case 137:
                    TagsInfoBean changed = parseTag(new JSONObject(result.data));
                    for (int i = 0; i < activity.tags.size(); i++) {
                        if (activity.tags.get(i).tid.equals(changed.tid)) {
                            activity.tags.set(i, changed);
                        }
                    }
                    activity.renderTags();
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
