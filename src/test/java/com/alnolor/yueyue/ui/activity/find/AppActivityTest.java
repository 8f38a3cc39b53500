package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 应用推荐：分页加载，下载打开应用的页面
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void appListLoadsPageByPageAndDownloadOpensThePage() {
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ListView list = activity.appList.getRefreshableView();
        ListAdapter apps = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Backend.await(() -> apps.getCount() == 10);

        // 上拉加载下一页，再没有时提示
        new AppRefreshListener(activity).onPullUpToRefresh(activity.appList);
        Backend.await(() -> apps.getCount() == 12);
        new AppRefreshListener(activity).onPullUpToRefresh(activity.appList);
        Backend.await(() -> "没有更多了".equals(Screens.latestToast()));
        // 下拉从第一页重新加载
        new AppRefreshListener(activity).onPullDownToRefresh(activity.appList);
        Backend.await(() -> apps.getCount() == 10);

        apps.getView(0, null, list).findViewById(R.id.item_app_btn_download).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps.example/download?id=1&uid=" + me.uid, page.getDataString());
    }
}
