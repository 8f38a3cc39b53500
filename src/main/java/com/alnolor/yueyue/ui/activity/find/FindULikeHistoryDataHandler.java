/*
 * Fills the two lists of the like-history screen from server replies. Message 259 turns a JSON
 * array into ULikeUserinfoBean entries with isBothLike 0, adds them to likeList, sorts them with
 * ULikeUserComparator and dismisses loading. Message 260 builds entries with isBothLike 1 in
 * matchList, leaves them unsorted, and hides the match tab when there are none. The long-click
 * listener relies on isBothLike to decide whether an entry may be deleted.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.sort.ULikeUserComparator;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class FindULikeHistoryDataHandler extends Handler {
    final FindULikeHistoryActivity activity;
    FindULikeHistoryDataHandler(final FindULikeHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 259:
                HttpResult like = (HttpResult) msg.obj;
                // The literal "[]" is excluded up front, so an empty array skips parsing; the
                // adapter is still notified and loading dismissed.
                if (like.code == 1 && !StringUtils2.isEmpty(like.data) && !like.data.equals("[]")) {
                    try {
                        JSONArray array = new JSONArray(like.data);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                ULikeUserinfoBean bean = new ULikeUserinfoBean();
                                bean.uid = obj.optLong("uid");
                                bean.nickName = obj.optString("nick");
                                bean.avatar = obj.optString("avatar");
                                // isBothLike 0 marks a one-sided like.
                                // FindULikeHistoryItemLongClickListener offers deletion only for
                                // these.
                                bean.isBothLike = 0;
                                bean.isAddFriends = obj.optInt("req");
                                bean.birth = obj.optString("birthday");
                                bean.sex = obj.optInt("sex");
                                bean.starName = obj.optString("star");
                                // love_time is stored as received, unlike the time field of
                                // matches below, which is scaled.
                                bean.loveTime = obj.optLong("love_time");
                                activity.likeList.add(bean);
                            }
                        }
                        // Beans are appended, so each 259 reply adds to the existing entries
                        // rather than replacing them.
                        if (activity.likeList.size() > 0)
                            Collections.sort(activity.likeList, new ULikeUserComparator());
                    } catch (Exception e) {

                    }
                }
                // These run even when the code is not 1 or parsing threw, so loading is dismissed
                // after every 259 reply. Beans added before a failure stay in the list unsorted.
                activity.likeAdapter.notifyDataSetChanged();
                activity.dismissLoading();
                break;
            case 260:
                HttpResult match = (HttpResult) msg.obj;
                if (match.code == 1 && !StringUtils2.isEmpty(match.data) && !match.data.equals("[]")) {
                    try {
                        JSONArray array = new JSONArray(match.data);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                ULikeUserinfoBean bean = new ULikeUserinfoBean();
                                bean.uid = obj.optLong("uid");
                                bean.nickName = obj.optString("nick");
                                bean.avatar = obj.optString("avatar");
                                bean.isBothLike = 1;
                                bean.isAddFriends = obj.optInt("req");
                                bean.birth = obj.optString("birthday");
                                bean.sex = obj.optInt("sex");
                                bean.starName = obj.optString("star");
                                // time is multiplied by 1000 before storing, e.g. 1500 becomes
                                // 1500000, and it goes to likeTime instead of loveTime.
                                bean.likeTime = obj.optLong("time")*1000;
                                activity.matchList.add(bean);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // With no matches, the match tab is hidden and the my tab gets a different
                // background. This handler only ever hides the tab.
                if (activity.matchList.size() <= 0) {
                    activity.matchTabButton.setVisibility(View.GONE);
                    activity.myTabButton.setBackgroundResource(R.drawable.background_circule_bluemain_bg);
                }
                // Unlike 259, this case does not dismiss the loading indicator.
                activity.matchAdapter.notifyDataSetChanged();
                break;
        }
    }
}
