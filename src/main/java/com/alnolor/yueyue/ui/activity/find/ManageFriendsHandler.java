/*
 * Applies server replies to the friend-management screen. Message 162 delivers a page of friends
 * as JSON. Message 166 delivers a total count that sets the header text, toggles the bars and
 * starts the first page request. Message 234 delivers a uid to remove locally. The activity's
 * refreshing flag is shared with ManageFriendsLoadListener, which picks the request onLoad sends.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

class ManageFriendsHandler extends Handler {
    final ManageFriendsActivity activity;

    ManageFriendsHandler(final ManageFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 162:
                activity.loaded = true;
                // When a refresh is pending, the old list is cleared and the flag reset before
                // parsing, so the new page replaces the old rows instead of being appended to
                // them.
                if (activity.refreshing) {
                    activity.friendList.clear();
                    activity.friendAdapter.setFriends(activity.friendList);
                    activity.refreshing = false;
                }
                String json = msg.obj.toString();
                // A blank or "[]" page tells the list view that loading has ended and shows a
                // no-more-friends toast. Any other page is parsed into friendList and the view is
                // told this load completed.
                if (!StringUtils2.isEmpty(json) && !json.equals("[]")) {
                    ManageFriendsActivity.parseFriendList(activity,json);
                    activity.friendsListView.loadComplete();
                } else {
                    activity.friendsListView.loadEnd();
                    ToastUtils.show(activity.mContext, activity.getString(R.string.no_more_friends));
                }
                activity.dismissLoading();
                break;
            case 166:
                int count = StringUtils2.toInt(msg.obj.toString());
                String countString = "共" +count+ "个好友";
                activity.countText.setText(countString);
                // Example: obj "12" with arg1 1 sets the count text for 12, shows the three bars
                // and requests from offset 0. Any other arg1 hides the bars but still sends the
                // request.
                if (count > 0) {
                    if (msg.arg1 == 1) {
                        activity.bottomBar.setVisibility(View.VISIBLE);
                        activity.titleBar.setVisibility(View.VISIBLE);
                        activity.countText.setVisibility(View.VISIBLE);
                    }else{
                        activity.bottomBar.setVisibility(View.GONE);
                        activity.titleBar.setVisibility(View.GONE);
                        activity.countText.setVisibility(View.GONE);
                    }
                    ApiRequests.requestWithFlag(SessionCache.currentUser.uid + "", activity.responseHandler, activity.mContext, 0, activity.categoryId, activity.pageSize, activity.pageIndex, false);
                } else {
                    // With no friends and arg1 1, requestByStringAndInts is sent with 1 and 0, and
                    // the screen stays open. Otherwise cached ids are cleared, NoFriendsActivity
                    // opens with type 1 and this screen finishes.
                    if(msg.arg1 == 1){
                        ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 0, activity.responseHandler, activity.mContext);
                    }else {
                        UserManager.setFriendIds("");
                        Intent intent = new Intent(activity.mContext, NoFriendsActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                break;
            // 取消好友关系。
            case 234:
                String uid = String.valueOf(msg.obj);
                // Only the first entry with a matching uid is removed. A uid not in the list
                // leaves it unchanged, but the view is still refreshed.
                for (int i = 0; i < activity.friendList.size(); i++) {
                    if (activity.friendList.get(i).getUid().equals(uid)) {
                        activity.friendList.remove(i);
                        break;
                    }
                }
                activity.friendAdapter.notifyDataSetChanged();
                // The count text comes from UserManager.getFriendCount, which this case does not
                // change itself.
                String countUser = "共" +UserManager.getFriendCount()+ "个好友";
                activity.countText.setText(countUser);
                activity.dismissLoading();
                break;
        }
    }
}
