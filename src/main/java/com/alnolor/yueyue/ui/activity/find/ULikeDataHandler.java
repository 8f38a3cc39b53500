/*
 * Builds the FindULike user list from an HTTP reply posted to this handler, then rebuilds the
 * cards and closes the loading dialog. Each entry of "uids" becomes a ULikeUserinfoBean with its
 * own list of TagsInfoBean. The same reply also carries the daily counters that ULikeCountHandler
 * reads.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

class ULikeDataHandler extends Handler {

    final FindULike ulike;
    ULikeDataHandler(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult result;
        switch (msg.what) {
            case 258:
                result = (HttpResult) msg.obj;
                // The list is cleared before parsing. A failed, empty or "{}" reply therefore
                // leaves no users, and updateCards sees an empty list.
                ulike.userList.clear();
                if(result.code == 1 && !StringUtils2.isEmpty(result.data) && !result.data.equals("{}")){
                    try{
                        JSONObject object = new JSONObject(result.data);
                        String uidsString = object.optString("uids");
                        // Both "uids" and each user's "tags" arrive as strings holding JSON
                        // arrays, so each is parsed again with new JSONArray. An empty string or
                        // "[]" is skipped.
                        if(!StringUtils2.isEmpty(uidsString) && !uidsString.equals("[]")) {
                            JSONArray userlist = new JSONArray(uidsString);
                            if(userlist.length() > 0) {
                                for (int i = 0; i < userlist.length(); i++) {
                                    // If an entry is not an object, optJSONObject returns null and
                                    // the next call throws. The catch below then stops parsing,
                                    // keeping the users already added and leaving the counters
                                    // unchanged.
                                    JSONObject object_ = userlist.optJSONObject(i);
                                    ULikeUserinfoBean userinfoBean = new ULikeUserinfoBean();
                                    userinfoBean.uid = object_.optLong("uid");
                                    userinfoBean.nickName = object_.optString("nick");
                                    userinfoBean.avatar = object_.optString("avatar");
                                    userinfoBean.birth = object_.optString("birthday");
                                    userinfoBean.star = object_.optInt("star");
                                    userinfoBean.sex = object_.optInt("sex");
                                    String tagsString = object_.optString("tags");
                                    if(!StringUtils2.isEmpty(tagsString) && !tagsString.equals("[]")) {
                                        JSONArray tags = new JSONArray(tagsString);
                                        if(tags.length() > 0) {
                                            for (int j = 0; j < tags.length(); j++) {
                                                JSONObject object1 = tags.optJSONObject(j);
                                                TagsInfoBean tagsInfoBean = new TagsInfoBean();
                                                tagsInfoBean.tid = object1.optString("tid");
                                                tagsInfoBean.name = object1.optString("title");
                                                tagsInfoBean.clickNum = object1.optInt("bind");
                                                tagsInfoBean.isClicked = object1.optInt("oper");
                                                userinfoBean.allTags.add(tagsInfoBean);
                                            }
                                        }
                                    }
                                    ulike.userList.add(userinfoBean);
                                }
                            }
                        }
                        // The counters are read only after every user has parsed, so any parse
                        // error keeps their old values.
                        ulike.todayTotal = object.optInt("all");
                        ulike.likedCount = object.optInt("love");
                        ulike.remainingToday = object.optInt("left");
                    } catch (Exception e){

                    }
                }
                // Both calls happen even when the reply failed, so the loading dialog never stays
                // open after a reply arrives.
                ulike.updateCards();
                ulike.dismissLoading();
                break;
        }
    }
}
