/*
 * Handles results for the indirect friends screen. 185 reports the outcome of a friend request as
 * an HttpResult, 201 delivers a page of friends as JSON, and 202 delivers filter tags. Paging
 * depends on isRefresh: when it is set, the friend list is cleared before the new page is parsed
 * and the flag is reset; otherwise parseFriends works on the existing list. loadFail, loadComplete
 * or loadEnd then tells the list view how the load ended.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FilterIndirectBeans;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IndirectHandler extends Handler{

    final FindIndirectFriendsActivity activity;

    IndirectHandler(FindIndirectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 185:
                activity.dismissLoading();
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    ToastUtils.show(activity.mContext, "好友申请已发送，等待对方接受");
                }
                else {
                    ToastUtils.show(activity.mContext, "添加失败：" + result.message);
                }
                break;
            case 201:
                // A null payload counts as a failed load and leaves the rows unchanged.
                if (msg.obj == null) {
                    activity.listView.loadFail();
                    activity.dismissLoading();
                    return;
                }

                // Clearing happens only after a payload has arrived, so a failed refresh keeps the
                // old rows.
                if (activity.isRefresh) {
                    activity.friends.clear();
                    activity.friendsAdapter.setData(activity.friends);
                    activity.isRefresh = false;
                }

                String json = msg.obj.toString();
                // An empty string or "[]" means nothing more to load: the list ends loading and a
                // toast says there are no more friends.
                if (!StringUtils2.isEmpty(json) && !json.equals("[]")) {

                    activity.parseFriends(json);
                    activity.listView.loadComplete();
                }
                else {
                    activity.listView.loadEnd();
                    ToastUtils.show(activity.mContext, activity.getString(R.string.no_more_friends));
                }
                activity.dismissLoading();
                break;
            case 202:
                try {
                    // Tags are replaced only when the array is non-empty, and entries whose tid is
                    // 0 or missing are dropped. The rest are shuffled, so their order varies
                    // between loads. A malformed payload is only logged and leaves the previous
                    // tags in place.
                    JSONArray array = new JSONArray(msg.obj.toString());
                    if (array.length() > 0) {
                        activity.tags.clear();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            FilterIndirectBeans bean = new FilterIndirectBeans();
                            bean.setTagId(object.optInt("tid", 0));
                            bean.setText(object.optString("title"));
                            bean.setSelected(false);
                            if (bean.getTagId() != 0) {
                                activity.tags.add(bean);
                            }
                        }
                        if (activity.tags.size() > 0) {
                            Collections.shuffle(activity.tags);
                        }
                        activity.showTags();
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}//end of handler
