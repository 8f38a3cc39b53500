/*
 * Scroll listener for the map fragment's friends list: when scrolling stops near the end it asks
 * the fragment for more friends, and any scroll resets the shared currentIndex to 0.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.support.v7.widget.RecyclerView;

import com.alnolor.yueyue.data.session.SessionCache;

class FriendsMapScrollListener extends RecyclerView.OnScrollListener {
    final FriendsMapFragment fragment;
    int lastVisiblePos = 0;

    FriendsMapScrollListener(FriendsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.lastVisiblePos = this.fragment.layoutManager.findLastVisibleItemPosition();
        // State 0 is RecyclerView's idle state. With 20 friends loaded, stopping with position 15
        // or later visible counts as near the end.
        if (newState == 0 && this.lastVisiblePos >= this.fragment.friends.size() - 5) {
            // Fetches only while the fragment still expects more and the current user has more
            // than 10 friends.
            if (this.fragment.hasMore && SessionCache.currentUser.friendCount > 10) {
                this.fragment.requestFriends();
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.currentIndex = 0;
    }
}
