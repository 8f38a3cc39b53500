/*
 * Main-thread handler for the tree view fragment's friends-of-a-friend page. Message code 244
 * carries a JSON array parsed with Gson into NewsMainFFriendsBean items, which are merged into
 * otherFriends without duplicates before bindFriendViews redraws. requestIndex serves both as the
 * offset the click listener sends and as the merged list's size afterwards.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

class TreeFriendsHandler extends Handler {
    final FriendsTreeViewFragment fragment;

    TreeFriendsHandler(FriendsTreeViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 244:
                DialogUtils.dismissLoading(this.fragment.context);
                this.fragment.requested = true;
                // An offset of 0 marks a fresh load, so earlier friends are dropped.
                if(this.fragment.requestIndex == 0) {
                    this.fragment.otherFriends.clear();
                }
                String response = message.obj.toString();
                Type type = (new TreeFriendsTypeToken(this)).getType();
                ArrayList friends = (ArrayList)this.fragment.gson.fromJson(response, type);
                if(friends.size() > 0) {
                    // removeAll drops items equal to ones already held, so overlapping pages add
                    // nothing twice.
                    friends.removeAll(this.fragment.otherFriends);
                    this.fragment.otherFriends.addAll(friends);
                } else {
                    // An empty page clears firstLoad, which stops further fetching from the sixth
                    // slot; the toast shows only with five or fewer friends.
                    this.fragment.firstLoad = false;
                    if(this.fragment.otherFriends.size() <= 5) {
                        ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.noMore));
                    }
                }
                // After merging 8 friends, the next request starts at offset 8.
                this.fragment.requestIndex = this.fragment.otherFriends.size();
                this.fragment.bindFriendViews();
            default:
        }
    }
}
