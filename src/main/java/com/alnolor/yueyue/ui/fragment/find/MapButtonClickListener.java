/*
 * Single click listener for the map fragment's left and right arrows and its friend avatars, each
 * moving the pager through selectFriend. The right arrow also requests more friends when the pager
 * is within five of the end of the loaded friends and hasMore is set.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ToastUtils;

class MapButtonClickListener implements View.OnClickListener {
    final FriendsMapFragment fragment;

    MapButtonClickListener(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int index;
        switch(view.getId()) {
            case R.id.news_main_map_left_button:
                index = this.fragment.viewPager.getCurrentItem() - 1;
                // Clamps at the first page: from item 0 the index is -1, becomes 0, and the
                // first-friend toast shows.
                if(index <= 0) {
                    index = 0;
                }
                this.fragment.selectFriend(index);
                if(index == 0) {
                    ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.the_first_friend));
                }
                break;
            case R.id.news_main_map_right_button:
                int nextIndex = this.fragment.viewPager.getCurrentItem() + 1;
                // Clamps to the last page, so tapping right there keeps the same page.
                if(nextIndex >= this.fragment.pageFragments.size()) {
                    nextIndex = this.fragment.pageFragments.size() - 1;
                }
                this.fragment.selectFriend(nextIndex);
                if(this.fragment.viewPager.getCurrentItem() >= this.fragment.friends.size() - 5 && this.fragment.hasMore) {
                    this.fragment.requestFriends();
                }
                // The no-more toast appears only once paging has ended and the last friend is
                // selected.
                if(!this.fragment.hasMore && nextIndex == this.fragment.friends.size() - 1) {
                    ToastUtils.show(this.fragment.context, this.fragment.context.getString(R.string.noMore));
                }
                break;
            case R.id.recomm_friends_avatar:
                // The avatar's tag must hold its Integer position.
                index = ((Integer)view.getTag()).intValue();
                this.fragment.selectFriend(index);
        }

    }
}
