package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 筛选：重选城市、按性别筛选并应用到当前列表；不点确定的改动不生效；恢复默认
 */
@RunWith(RobolectricTestRunner.class)
public class DateFilterTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static View openFilter(DateMainActivity tab) {
        tab.titleLeftButton.performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void filterBySexAndCity() {
        server = Backend.start();
        DateTesting.createDate(server, DateTesting.user(server, "13900000050", "小红", 0, 0), "喝咖啡", 0);
        DateTesting.createDate(server, DateTesting.user(server, "13900000051", "小刚", 1, 0), "打球", 0);
        Store.User me = DateTesting.user(server, "13900000052", "小明", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateMainActivity tab = DateTesting.openDateTab();
        ListView list = DateTesting.refresh(tab, 1, 2);

        // 重选城市：点一个再点另一个，只有后点的选中
        View filter = openFilter(tab);
        filter.findViewById(R.id.dialogDateFilterCityBtn).performClick();
        DateCitySelectActivity cities = (DateCitySelectActivity) Screens.next(tab);
        ViewGroup tags = (ViewGroup) cities.findViewById(R.id.dateCitySelectView);
        Backend.await(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        tags.getChildAt(0).performClick();
        assertTrue(tags.getChildAt(1).isEnabled());
        assertFalse(tags.getChildAt(0).isEnabled());
        cities.findViewById(R.id.dateCitySelectBtn).performClick();
        assertEquals("北京", ((TextView) filter.findViewById(R.id.dialogDateFilterCityInfo)).getText().toString());

        // 只看女生发起的
        filter.findViewById(R.id.dialogDateFilterSexFamale).performClick();
        filter.findViewById(R.id.dialogDateFilterOk).performClick();
        Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        assertEquals("小红", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.itemDateNick)).getText().toString());
        assertEquals("北京", UserManager.getSearchInfo().cityName);

        // 改成男生但不点确定就关掉：刷新后仍是女生的
        View again = openFilter(tab);
        assertFalse(again.findViewById(R.id.dialogDateFilterSexFamale).isEnabled());
        again.findViewById(R.id.dialogDateFilterSexMale).performClick();
        again.findViewById(R.id.dateFilterTopbox).performClick();
        DateTesting.refresh(tab, 1, 1);
        assertEquals("小红", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.itemDateNick)).getText().toString());

        // 恢复默认后确定：两个都在
        View reset = openFilter(tab);
        reset.findViewById(R.id.dialogDateFilterReset).performClick();
        assertFalse(reset.findViewById(R.id.dialogDateFilterSexAll).isEnabled());
        reset.findViewById(R.id.dialogDateFilterOk).performClick();
        Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
    }
}
