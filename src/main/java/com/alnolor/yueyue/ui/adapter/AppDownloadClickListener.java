/*
 * Opens an app's download address in whatever activity handles a VIEW intent when the bound view
 * is clicked, adding the signed-in user's uid to the address.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alnolor.yueyue.data.beans.AppBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.ClickUtils;

/*应用下载监听*/
class AppDownloadClickListener extends ClickUtils.ViewClickListener {

    final AppAdapter owner;
    final AppBean app;
    final ViewGroup parent;

    AppDownloadClickListener(AppAdapter appAdapter, AppBean appBean, ViewGroup viewGroup) {
        owner = appAdapter;
        app = appBean;
        parent = viewGroup;
    }

    @Override
    public void onViewClick(View view) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        // The uid is joined with "&", so app.download is expected to already carry a query string;
        // SessionCache.currentUser must be set before any click.
        appIntent.setData(Uri.parse(app.download + "&uid=" + SessionCache.currentUser.uid));
        parent.getContext().startActivity(appIntent);
    }

}
