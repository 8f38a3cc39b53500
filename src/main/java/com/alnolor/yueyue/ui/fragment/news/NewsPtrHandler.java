/*
 * Connects the pull-to-refresh frame to the news feed: a pull is allowed only when the content can
 * be pulled down per the library's default check, and a started refresh resets lastFeedId to 0
 * before calling reload().
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/* package */class NewsPtrHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.lastFeedId = 0;
        owner.reload();
    }

    NewsMainFragment owner;

    NewsPtrHandler(NewsMainFragment fragment) {
        owner = fragment;
    }
}
