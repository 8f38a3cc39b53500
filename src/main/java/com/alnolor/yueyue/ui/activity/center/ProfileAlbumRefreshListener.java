/*
 * Calls the album's refreshData when its grid is pulled to refresh. refreshView is not read, so
 * every pull reloads the same album.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProfileAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final ProfileAlbumActivity album;

    ProfileAlbumRefreshListener(ProfileAlbumActivity profileAlbumActivity) {
        album = profileAlbumActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        album.refreshData();/////////////[刷新数据]
    }
}
