package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.net.request.date.LikeRequest;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.center.ProfileMyDateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 我的约会：发起的、报名的、喜欢的三页；没有约会时点“随便逛逛”离开
 */
@RunWith(RobolectricTestRunner.class)
public class MyDatesTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static View page(ProfileMyDateActivity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.myDateVp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * 第 index 页列表中各约会发起人的昵称
     */
    private static String nicks(ProfileMyDateActivity screen, int index) {
        ListView list = (ListView) page(screen, index).findViewById(R.id.dateMainListView);
        Backend.await(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            nicks.add(((DateListInfoBean) list.getAdapter().getItem(i)).nick);
        }
        return nicks.toString();
    }

    @Test
    public void createdAppliedAndLikedDates() {
        server = Backend.start();
        Store.User her = DateTesting.user(server, "13900000090", "小红", 0, 0);
        DateTesting.createDate(server, her, "喝咖啡", 0);
        Store.User me = DateTesting.user(server, "13900000091", "小明", 1, 0);
        DateTesting.createDate(server, me, "看电影", 0);
        DateTesting.apply(server, me, "1", 0);
        DateTesting.Answer liked = new DateTesting.Answer();
        new LikeRequest(liked).like("1", "" + her.uid, 1);
        liked.awaitOk();

        ProfileMyDateActivity mine = Screens.launch(ProfileMyDateActivity.class, new Intent());
        assertEquals("我的约会", mine.titleCenter.getText().toString());
        assertEquals("[小明]", nicks(mine, 0));
        mine.findViewById(R.id.myDateTab2).performClick();
        assertEquals("[小红]", nicks(mine, 1));
        mine.findViewById(R.id.myDateTab3).performClick();
        assertEquals("[小红]", nicks(mine, 2));
        assertFalse(mine.findViewById(R.id.myDateTab3).isEnabled());

        // 小红没有报名过约会：点“随便逛逛”离开我的约会
        Backend.signIn(server, her.mobile, her.nick);
        ProfileMyDateActivity hers = Screens.launch(ProfileMyDateActivity.class, new Intent());
        hers.findViewById(R.id.myDateTab2).performClick();
        ListView applied = (ListView) page(hers, 1).findViewById(R.id.dateMainListView);
        Backend.await(() -> applied.getEmptyView().isShown());
        applied.getEmptyView().performClick();
        Backend.await(hers::isFinishing);
    }
}
