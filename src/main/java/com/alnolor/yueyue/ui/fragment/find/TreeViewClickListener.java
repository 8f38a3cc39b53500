/*
 * Click handling for the tree view of a friend's friends. The centre view opens the user dialog;
 * the sixth slot fetches the next page through getFriendFriends, whose answer goes to the
 * fragment's handler, or only rebinds loaded friends; the five nick slots open a friend's dialog
 * or request the user's friends.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFFriendsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

class TreeViewClickListener implements View.OnClickListener {
  final FriendsTreeViewFragment fragment;

  TreeViewClickListener(FriendsTreeViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.news_main_friends_00:
        this.fragment.showUserDialog(view);
        return;

      case R.id.news_main_friends_06:
        // While firstLoad holds and five or more friends are loaded, the next page is fetched from
        // the current count; once an empty page clears firstLoad, more than five friends are only
        // rebound.
        if (this.fragment.firstLoad && this.fragment.otherFriends.size() >= 5) {
          DialogUtils.showLoading(this.fragment.context, "加载中...");
          this.fragment.requestIndex = this.fragment.otherFriends.size();
          ApiRequests.getFriendFriends(this.fragment.context, this.fragment.handler,
              this.fragment.requestIndex, this.fragment.uid);
          return;
        } else if (this.fragment.otherFriends.size() > 5) {
          this.fragment.bindFriendViews();
          return;
        } else {
          return;
        }
      case R.id.news_main_friends_nick_01:
      case R.id.news_main_friends_nick_02:
      case R.id.news_main_friends_nick_03:
      case R.id.news_main_friends_nick_04:
      case R.id.news_main_friends_nick_05:

        // A slot tagged with a friend bean opens that friend's dialog; any other tag shows a
        // loading dialog and requests the user's friends.
        if (view.getTag() instanceof NewsMainFFriendsBean) {
          NewsMainFFriendsBean friend = (NewsMainFFriendsBean) view.getTag();
          this.fragment.showOtherUserDialog(friend);
        } else {
          DialogUtils.showLoading(this.fragment.context, "");
          ApiRequests.requestUserFriends(this.fragment.context, this.fragment.uid);
        }
      default:
    }
  }
}
