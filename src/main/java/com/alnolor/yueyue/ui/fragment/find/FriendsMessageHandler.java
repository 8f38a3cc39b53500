/*
 * Main-thread handler for the map fragment's friends response. Message code 243 carries a JSON
 * object whose values are each one friend; each value is parsed with Gson into
 * NewsMainFriendsBean, friends not already loaded are gathered in mapFriends, and these are
 * appended to friends before updatePages rebuilds the pages. It writes the fragment's requested,
 * hasMore, loadFirst, mapFriends and friends fields directly, so those fields carry the paging
 * state between requests; other codes do nothing.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsMessageHandler extends Handler {
    final FriendsMapFragment fragment;

    FriendsMessageHandler(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 243:
                // Cleared before any of the early returns below, so it is reset for empty and
                // failed responses too.
                this.fragment.requested = false;
                if(message.obj != null) {
                    String response = message.obj.toString();
                    // A literal empty array ends paging; the toast depends on whether the previous
                    // batch left mapFriends empty.
                    if(response.equals("[]")) {
                        this.fragment.hasMore = false;
                        if(this.fragment.mapFriends.size() <= 0) {
                            ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.noMoreFriends));
                        } else {
                            ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.noMore));
                        }

                        DialogUtils.dismissLoading(this.fragment.context);
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(response);
                        Iterator keys = json.keys();
                        // Only the first response of a load discards the old friends; later pages
                        // append.
                        if(this.fragment.loadFirst) {
                            this.fragment.friends.clear();
                            this.fragment.loadFirst = false;
                        }

                        // Reused per response so it holds only this batch's new friends.
                        this.fragment.mapFriends.clear();

                        while(keys.hasNext()) {
                            String friendJson = json.optString((String)keys.next());
                            Type type = (new FriendsTypeToken(this)).getType();
                            NewsMainFriendsBean friend = (NewsMainFriendsBean)this.fragment.gson.fromJson(friendJson, type);
                            // contains uses NewsMainFriendsBean's equals, so entries equal to
                            // loaded ones are skipped.
                            if(!this.fragment.friends.contains(friend)) {
                                this.fragment.mapFriends.add(friend);
                            }
                        }

                        // A batch made entirely of duplicates is treated as the end of the list.
                        if(this.fragment.mapFriends.size() <= 0) {
                            this.fragment.hasMore = false;
                            ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.noMoreFriends));
                            DialogUtils.dismissLoading(this.fragment.context);
                            return;
                        }
                        // The header names the first new friend only when nothing was loaded
                        // before.
                        if(this.fragment.friends.size() == 0) {
                            this.fragment.nickNameView.setText(this.fragment.context.getString(R.string.his_friends, this.fragment.mapFriends.get(0).getNick()));
                        }

                        this.fragment.friends.addAll(this.fragment.mapFriends);
                        this.fragment.updatePages();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        DialogUtils.dismissLoading(this.fragment.context);
                        ToastUtils.show(this.fragment.context, this.fragment.getString(R.string.network_error));
                    }
                }
            default:
        }
    }
}
