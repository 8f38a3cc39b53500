package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.data.pinyin.PinyinHelper;
import com.alnolor.yueyue.utils.sort.SortInfoComparator;
import com.alnolor.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 共同好友、对方好友的加载结果：按昵称拼音首字母排序
 */
class SameFriendsHandler extends Handler {
    final ProfileSameFriendsActivity activity;

    SameFriendsHandler(ProfileSameFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 141:
                activity.dismissLoading();
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    ArrayList<SortInfoBean> friends = new Gson().fromJson(result.data,
                            new TypeToken<ArrayList<SortInfoBean>>() {
                            }.getType());
                    for (SortInfoBean friend : friends) {
                        String pinyin = PinyinHelper.getInstance().toPinyin(friend.name);
                        String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
                        friend.sortLetter = letter.matches("[A-Z]") ? letter : "#";
                    }
                    Collections.sort(friends, new SortInfoComparator());
                    if (activity.currentTab == 0) {
                        activity.sameFriends.clear();
                        activity.sameFriends.addAll(friends);
                        activity.sameFriendsAdapter.notifyDataSetChanged();
                    } else {
                        activity.oppoFriends.clear();
                        activity.oppoFriends.addAll(friends);
                        activity.oppoFriendsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(activity.mContext, "好友加载失败");
                }
                activity.sameFriendsListView.onRefreshComplete();
                activity.oppoFriendsListView.onRefreshComplete();
                break;
        }
    }
}
