/*
 * Handles two server replies for the owning fragment on the handler's thread. Message 301 carries
 * the type tabs: they are filtered against the current user's sex, appended to the owner's types,
 * the tab strip is shown, and ads are then requested. Message 261 carries the ad JSON, which is
 * grouped by list position into owner.adsByType. Every path of 261 ends in owner.setupPages(), so
 * the pages are built whether ads parse or not.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.BrokeTypeBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/* package */class BrokeMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 261:
                // A null reply still builds the pages, and the old ads are left in place.
                if (msg.obj == null) {
                    owner.setupPages();
                    break;
                }

                HttpResult adResult = (HttpResult) msg.obj;

                String adJson = adResult.data;
                //一开始全部清空
                owner.adsByType.clear();
                // An empty, "[]" or object-shaped reply holds no ad array, so the pages are built
                // with the map just cleared.
                if (StringUtils2.isEmpty(adJson) || adJson.equals("[]") || adJson.startsWith("{")) {
                    owner.setupPages();
                    return;
                }

                //解析广告
                try {
                    JSONArray array = new JSONArray(adJson);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject adItem = array.optJSONObject(i);
                        // optInt gives 0 when position is absent, and negatives are clamped to 0,
                        // so such ads group under key "0".
                        int position = adItem.optInt("position");
                        if (position < 0) {
                            position = 0;
                        }
                        AdInfoBean ad = new AdInfoBean();
                        ad.adImgUrl = adItem.optString("url");
                        ad.adLinkUrl = adItem.optString("skip_url");
                        ad.adType = 1;
                        ad.adIndexForNewsList = position;
                        ad.adStartTime = adItem.optLong("start_time");
                        ad.adEndTime = adItem.optLong("end_time");
                        ad.id = adItem.optString("id");
                        ad.type = "350";
                        // Ads sharing a position go into one list keyed by the position as a
                        // string, e.g. two ads with position 3 end up as a two-item list under
                        // "3".
                        ArrayList<AdInfoBean> alist = owner.adsByType.get(position + "");
                        if (alist == null || alist.size() <= 0) {
                            alist = new ArrayList<>();
                        }
                        alist.add(ad);
                        //按照列表数据位置归纳广告
                        owner.adsByType.put(position + "", alist);
                    }

                } catch (Exception e) {
                    // A parse failure keeps the ads grouped before it and still falls through to
                    // setupPages.
                    LogUtils.logException(e);
                }

                owner.setupPages();
                break;
            case 301:
                if (msg.obj != null) {
                    ArrayList<BrokeTypeBean> data = (ArrayList<BrokeTypeBean>) msg.obj;

                    if ((data != null && data.size() > 0)) {
                        ArrayList<BrokeTypeBean> _data = new ArrayList<>();
                        //过滤性别
                        for (int i = 0; i < data.size(); i++) {
                            BrokeTypeBean item = data.get(i);
                            // For a user with sex 1, types marked "1" are dropped; for any other
                            // user, types marked "0" are dropped; any other value passes for both.
                            if (SessionCache.currentUser.sex == 1) {
                                if (!item.sex.equals("1")) {
                                    _data.add(item);
                                }
                            } else {
                                if (!item.sex.equals("0")) {
                                    _data.add(item);
                                }
                            }
                        }

                        // Types are appended, not replaced, so a second 301 reply adds to the
                        // existing tabs.
                        owner.types.addAll(_data);
                    }

                }
                owner.tabAdapter.notifyDataSetChanged();
                owner.tabView.setVisibility(View.VISIBLE);

                //请求广告
                ApiRequests.requestAds(owner.context, owner.handler, "2");
                break;
        }
    }

    BrokeMainFragment owner;

    BrokeMessageHandler(BrokeMainFragment fragment) {
        owner = fragment;
    }
}
