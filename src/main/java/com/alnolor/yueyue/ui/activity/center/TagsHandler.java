/*
 * Main-thread handler for ProfileTagsActivity. It turns HTTP replies, carried as an HttpResult in
 * msg.obj and told apart by msg.what, into changes to the activity's tag lists and views. One
 * branch pages tag records into messages for the pull-to-refresh list, one adds a newly created
 * tag to myTags, one merges system tags, one rebuilds myTags, and one closes the activity. Every
 * reply branch ends with dismissLoading.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class TagsHandler extends Handler {
    final ProfileTagsActivity activity;

    TagsHandler(ProfileTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A paged reply counts as data only with code 1 and a data string that is neither
            // empty nor "[]". Otherwise pull-up is switched off (PULL_FROM_START only) and the
            // empty view is shown.
            case 235: {
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1 && !StringUtils2.isEmpty(result.data) &&
                        !result.data.equals("[]")) {

                    try {
                        // Page 1 replaces the list and later pages append to it. A pull-down
                        // resets page to 1, so it drops the old records before the new ones are
                        // added.
                        if (activity.page == 1) {
                            activity.messages.clear();
                        }

                        JSONArray jsonArray = new JSONArray(result.data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray
                                    .optJSONObject(i);
                            TagsInfoBean item = new TagsInfoBean();
                            item.updateTime  = jsonObject.optLong("ctime");

                            item.type = jsonObject.optInt("type");
                            item.status = jsonObject.optInt("status");
                            item.name = jsonObject.optString("title");
                            item.fromUid = jsonObject.optLong("from_uid");
                            item.fromNick = jsonObject.optString("nick");
                            item.uid = jsonObject.optLong("uid");
                            item.tid = jsonObject.optString("tid");
                            item.id = jsonObject.optString("id");
                            item.direction = jsonObject.optInt("direction");

                            // Records without a positive from_uid or ctime are skipped. optLong
                            // gives 0 for a missing key, so such records never reach the list.
                            if (item.fromUid > 0 &&
                                    item.updateTime > 0)
                                activity.messages.add(item);
                        }
                        // page advances only after the whole array has been read; a parse error in
                        // the catch leaves page unchanged.
                        activity.page++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.messageAdapter.setData(activity.messages);
                    activity.messageAdapter.notifyDataSetChanged();

                    activity.messageListView.onRefreshComplete();
                    // With data present both pull directions are enabled, so a pull-up can fetch
                    // the next page.
                    activity.messageListView.setMode(PullToRefreshBase.Mode.BOTH);

                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.messageListView.onRefreshComplete();
                    activity.messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.dismissLoading();
            }
            break;
            case 136:
                activity.finish();
                break;
            // Reply to adding a tag. Under code 1, a data value of "-1" adds the
            // tag-already-exists toast after the success toast. Code -2 and all other codes get
            // their own failure toasts.
            case 135: {
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    ToastUtils.show(activity.mContext, "添加成功");
                    try {
                        if (result.data.equals("-1")) {
                            ToastUtils.show(activity.mContext, "添加失败：标签已经存在");
                        } else {
                            // Otherwise data holds the new tag as an object. The tag is marked
                            // selected and added to myTags, the loop takes entries with the same
                            // title out of recommendTags, and the tag views are redrawn.
                            JSONObject jsonObject = new JSONObject(result.data);
                            TagsInfoBean item = new TagsInfoBean();
                            item.tid = jsonObject.optString("tid");
                            item.name = jsonObject.optString("title");
                            item.isClicked = jsonObject.optInt("oper");
                            item.isSelected = 1;

                            activity.myTags.add(item);
                            for (int i = 0; i < activity.recommendTags.size(); i++) {
                                if (((TagsInfoBean) activity.recommendTags.get(i)).name.equals(item.name)) {
                                    activity.recommendTags.remove(i);
                                }
                            }

                            activity.showMyTags();
                            activity.refreshTagViews(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result.code == -2) {
                    ToastUtils.show(activity.mContext, "添加失败：包含敏感词！");
                } else {
                    ToastUtils.show(activity.mContext, "添加失败");
                }
                activity.dismissLoading();
            }
            break;
            // Reply with system tags. Each entry's title and tid become a TagsInfoBean, which is
            // added to systemTags only when activity.containsTag returns false.
            // refreshTagViews(true) runs even when the array is empty.
            case 228: {
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.data);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray
                                        .optJSONObject(i);
                                TagsInfoBean relationBean = new TagsInfoBean();
                                relationBean.name = jsonObject.optString("title");
                                relationBean.tid = jsonObject.optString("tid");


                                if (!activity.containsTag(relationBean)) {
                                    activity.systemTags.add(relationBean);
                                }
                            }
                        }
                        activity.refreshTagViews(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.dismissLoading();
            }
            break;
            // Reply with the user's own tags. myTags is cleared and rebuilt from the array, and
            // each tag carries its bind count and oper flag and is marked selected. An entry that
            // is not an object throws into the catch after the clear, so only the tags read so far
            // remain.
            case 138: {
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.data);
                        activity.myTags.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TagsInfoBean item = new TagsInfoBean();
                            item.tid = jsonObject.optString("tid");
                            item.name = jsonObject.optString("title");
                            item.clickNum = jsonObject.optInt("bind");
                            item.isClicked = jsonObject.optInt("oper");
                            item.isSelected = 1;

                            activity.myTags.add(item);
                        }
                        activity.showMyTags();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.dismissLoading();
                // onMyTagsLoaded runs after dismissLoading for every reply of this kind, including
                // failed and unparsable ones.
                activity.onMyTagsLoaded();
            }
            break;
            default:
                break;
        }
    }

}
