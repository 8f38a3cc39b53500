/*
 * Turns server replies for the not-joined-user screen into changes to the activity's two tag
 * lists. It runs on the Looper of the thread that built it. Each reply is an HttpResult in
 * msg.obj, chosen by msg.what; code 1 means success and data holds JSON. One reply rebuilds
 * selectedTags, one replaces tagList and records the first-load count, one appends a created tag,
 * and one updates a tag's counts. List changes reach the screen only through refreshTags.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class NotJoinUserHandler extends Handler {
    final NotJoinUserActivity activity;

    NotJoinUserHandler(NotJoinUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Rebuilds selectedTags and marks every entry with isSelected 1. No refreshTags
            // follows, so the screen shows the change only at the next refresh.
            case 228:
                HttpResult result4 = (HttpResult) msg.obj;
                if (result4.code == 1) {
                    try {
                        // clear runs before parsing the elements, so a bad element part way leaves
                        // only the entries parsed before it.
                        JSONArray array = new JSONArray(result4.data);
                        activity.selectedTags.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            TagsInfoBean bean = new TagsInfoBean();
                            bean.tid = object.optString("tid");
                            bean.name = object.optString("title");
                            bean.clickNum = object.optInt("bind");
                            bean.isClicked = object.optInt("oper");
                            bean.isSelected = 1;
                            activity.selectedTags.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 138:
                // The loading dialog closes before the code check, so it closes on failed replies
                // too.
                activity.dismissLoading();
                HttpResult result3 = (HttpResult) msg.obj;
                if (result3.code == 1) {
                    try {
                        JSONArray array = new JSONArray(result3.data);
                        activity.tagList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            TagsInfoBean bean = new TagsInfoBean();
                            bean.tid = object.optString("tid");
                            bean.name = object.optString("title");
                            bean.clickNum = object.optInt("bind");
                            bean.isClicked = object.optInt("oper");
                            // ctime is multiplied by 1000, treating it as seconds; for example,
                            // 1500 becomes 1500000 milliseconds, matching the
                            // System.currentTimeMillis values used below.
                            bean.updateTime = object.optLong("ctime") * 1000;
                            activity.tagList.add(bean);
                        }
                        // tagCount is taken only from the first successful load, so later reloads
                        // don't change which dialog NotJoinUserClickListener opens.
                        if (activity.firstLoad) {
                            activity.tagCount = activity.tagList.size();
                            activity.firstLoad = false;
                        }
                        activity.refreshTags();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 135:
                TagsInfoBean bean = new TagsInfoBean();
                activity.dismissLoading();
                HttpResult result1 = (HttpResult) msg.obj;

                if (result1.code == 1) {
                    ToastUtils.show(activity.mContext, "添加成功");
                    try {
                        // A data value of "-1" shows the already-exists toast. Otherwise data must
                        // be an object with tid and title, and the new bean gets no click count or
                        // time.
                        if (result1.data.equals("-1")) {
                            ToastUtils.show(activity.mContext, "添加失败：标签已经存在");
                        } else {
                            JSONObject jsObj = new JSONObject(result1.data);
                            String tid = jsObj.optString("tid");
                            String title = jsObj.optString("title");
                            bean.tid = tid;
                            bean.name = title;
                            activity.tagList.add(bean);
                            activity.refreshTags();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result1.code == -2) {
                    ToastUtils.show(activity.mContext, "标签添加失败：包含敏感词！");
                } else {
                    ToastUtils.show(activity.mContext, "标签添加失败");
                }
                break;
            case 137:
                HttpResult result2 = (HttpResult) msg.obj;

                if (result2.code == 1) {
                    try {
                        JSONObject json = new JSONObject(result2.data);
                        String tid = json.optString("tid");
                        // Every tag with the reply's tid is updated, not just the first.
                        // updateTime takes the local clock because no time is read from this
                        // reply.
                        for (int i = 0; i < activity.tagList.size(); i++) {
                            TagsInfoBean bean1 = activity.tagList.get(i);
                            if (bean1.tid.equals(tid)) {
                                bean1.clickNum = json.optInt("bind");
                                bean1.isClicked = json.optInt("oper");
                                bean1.updateTime = System.currentTimeMillis();
                                activity.tagList.set(i, bean1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // refreshTags runs even when the code isn't 1 or parsing fails, redrawing from the
                // list as it stands.
                activity.refreshTags();
                break;
        }
    }
}
