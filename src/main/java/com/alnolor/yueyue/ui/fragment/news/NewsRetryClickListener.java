/*
 * Retries the news load from the empty view: it reaches the fragment through the handler's owner,
 * shows the root loading indicator, logs a debug line and calls reload().
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.view.View;

import com.alnolor.yueyue.utils.LogUtils;

/* package */class NewsRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.owner.showLoadingOnRoot();
        LogUtils.log("dev-test","load---news----4");
        owner.owner.reload();
    }

    NewsMessageHandler owner;

    NewsRetryClickListener(NewsMessageHandler fragment) {
        owner = fragment;
    }
}
