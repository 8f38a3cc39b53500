/*
 * Handles the first ranking response on the thread that owns this handler's looper. For message
 * 240 it parses a successful HttpResult body into the activity's own rank and score, three
 * counters on the activity's user and appended InfluenceInfoBean rows. It then calls the
 * activity's loadMore and bindInfluenceData, and dismisses loading whatever the outcome.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import com.alnolor.yueyue.utils.StringUtils2;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.InfluenceInfoBean;
import com.alnolor.yueyue.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class InfluenceRankHandler extends Handler {
    final ProfileInfluenceActivity activity;

    InfluenceRankHandler(ProfileInfluenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 240 is the only message handled here; any other what value is ignored and leaves
            // loading shown.
            case 240:
                HttpResult rankResult = (HttpResult) msg.obj;
                // Only code 1 with a non-empty body is parsed; anything else goes straight to
                // dismissLoading.
                if (rankResult.code == 1) {
                    if (!StringUtils2.isEmpty(rankResult.data)) {
                        try {
                            JSONObject allRes = new JSONObject(rankResult.data);
                            // getInt throws when own_rank is absent, which jumps to the catch and
                            // skips the list, loadMore and bind. The opt calls below fall back to
                            // 0 instead of throwing.
                            activity.influenceInfo.rankInFriends = allRes.getInt("own_rank");
                            activity.influenceInfo.influenceNum = allRes.optInt("own_score");//yue力值

                            activity.user.removeLonelyCount=allRes.optInt("remove_lonely");
                            activity.user.introduceLoveCount=allRes.optInt("introduce_love");
                            activity.user.helpLonelyConfirmCount=allRes.optInt("help_lonely_confirm");

                            if (allRes.has("friend_rank")) {
                                //获取排行榜列表信息
                                String infoStr = allRes.optString("friend_rank");

                                // The raw string is checked first, so an empty array "[]" adds no
                                // rows.
                                if (!StringUtils2.isEmpty(infoStr) && !infoStr.equals("[]")) {
                                    JSONArray infoArray = allRes.optJSONArray("friend_rank");

                                    for (int i = 0; i < infoArray.length(); i++) {
                                        JSONObject obj = infoArray.optJSONObject(i);
                                        InfluenceInfoBean infoBean = new InfluenceInfoBean();
                                        infoBean.uid = obj.optLong("uid");
                                        infoBean.avatar = obj.optString("avatar");
                                        infoBean.nickName = obj.optString("nick");
                                        infoBean.influenceNum = obj.optInt("score");
                                        infoBean.sameFriendsNum = obj.optInt("mfriend_num");
                                        infoBean.sex = obj.optInt("sex");
                                        // Rows are appended to infoList, not replaced, so each
                                        // response handled here extends the list.
                                        activity.infoList.add(infoBean);
                                    }
                                }
                            }
                            activity.loadMore();
                            activity.bindInfluenceData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This sits outside every success branch, so loading is dismissed on a failed
                // code, an empty body and a parse error alike.
                activity.dismissLoading();
                break;
        }
    }
}
