package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 约会标签：三个列表、空列表去发起、下拉刷新与加载更多
 */
@RunWith(RobolectricTestRunner.class)
public class DateMainActivityTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void dateTabListsRefreshesAndLoadsMore() {
        server = Backend.start();
        Store.User viewer = DateTesting.user(server, "13900000000", "看客", 1, 0);
        Backend.signIn(server, viewer.mobile, viewer.nick);
        DateMainActivity tab = DateTesting.openDateTab();

        // 还没有约会：第二页（打开时的一页）为空，点空白提示去发起约会
        View empty = tab.findViewById(R.id.dateMainEmptyLayer);
        Backend.await(() -> empty.isShown());
        empty.performClick();
        assertEquals(CreateDateActivity.class.getName(),
                Shadows.shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // 别人发起了 21 个约会：下拉刷新后一页 20 个，点底部再加载 1 个
        for (int i = 0; i < 21; i++) {
            DateTesting.createDate(server, DateTesting.user(server, "1390000" + String.format("%04d", i + 1), "约友" + i, i % 2, 0), "约会" + i, 0);
        }
        Backend.signIn(server, viewer.mobile, viewer.nick);
        ListView list = DateTesting.refresh(tab, 1, 20);
        list.findViewById(R.id.footer_load_listview_footer_box).performClick();
        Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 21);

        // 第一页（同城）与第三页（附近）在切换过去时加载
        tab.findViewById(R.id.titleCenterButton3).performClick();
        ListView nearby = (ListView) tab.fragments.get(2).getView().findViewById(R.id.dateMainListView);
        Backend.await(() -> nearby.getAdapter().getCount() - nearby.getFooterViewsCount() == 20);
        assertTrue(nearby.getAdapter().getView(0, null, nearby).findViewById(R.id.itemDateDistance).getVisibility() == View.VISIBLE);
    }
}
