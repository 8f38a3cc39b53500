/*
 * On click, calls showUploadContacts(false) on the owning fragment, the same call the news handler
 * makes for message 65538.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.view.View;

/* package */class NewsRefreshClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.showUploadContacts(false);
    }

    NewsMainFragment owner;

    NewsRefreshClickListener(NewsMainFragment fragment) {
        owner = fragment;
    }
}
