package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.BaseActivity;
import com.alnolor.yueyue.ui.adapter.BrokeNewsAdapter;
import com.alnolor.yueyue.ui.fragment.broke.BrokeListFragment;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;
import standin.backend.Store;

/**
 * 爆料主页（动态页的第二页）：最新、最热与服务器的分类各一页；在列表里喜欢、取消喜欢；加载下一页与离线缓存
 */
@RunWith(RobolectricTestRunner.class)
public class BrokeMainTest {

    static BrokeNewsAdapter adapterOf(ViewPager pager, int page) {
        ListView list = ((PullToRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(page).getView().findViewById(R.id.discloseMainListView)).getRefreshableView();
        return (BrokeNewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static int countOf(ViewPager pager, int page) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() == null
                ? -1 : adapterOf(pager, page).getCount();
    }

    static String contentAt(BrokeNewsAdapter adapter, int i) {
        return ((BrokeNewsBean) adapter.getItem(i)).getContent();
    }

    @Test
    public void typesListsAndLikes() {
        BackendServer server = Backend.start();
        Store.User author = server.store.newUser("13800000001");
        author.nick = "小王";
        BrokeTestPosts.post(server, author, 100, "爱吐槽的他", "吐槽");
        BrokeEndpoints.Post popular = BrokeTestPosts.post(server, author, 50, "会做饭的她", "晒照");
        popular.likes.add(author.uid);
        Store.User me = Backend.signIn(server, "13800000002", "我");

        // 主界面默认的动态标签，默认显示爆料
        MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class, new Intent()).setup().get();
        NewsMainActivity host = (NewsMainActivity) main.getLocalActivityManager().getActivity("news");

        // 最新、最热 + 服务器的两个分类
        Backend.await(() -> host.findViewById(R.id.brokeMainVp) != null);
        RecyclerView tabs = (RecyclerView) host.findViewById(R.id.brokeMainTabView);
        ViewPager pager = (ViewPager) host.findViewById(R.id.brokeMainVp);
        Backend.await(() -> pager.getAdapter() != null && countOf(pager, 0) == 2);
        assertEquals(4, tabs.getAdapter().getItemCount());
        BrokeNewsAdapter latest = adapterOf(pager, 0);
        assertEquals("爱吐槽的他", contentAt(latest, 0));

        // 在“最新”里喜欢第二条，再取消
        ListView list = ((PullToRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(0).getView().findViewById(R.id.discloseMainListView)).getRefreshableView();
        TextView praise = (TextView) latest.getView(1, null, list).findViewById(R.id.item_disclose_main_praisecount);
        assertEquals("1", praise.getText().toString());
        praise.performClick();
        Backend.await(() -> popular.likes.contains(me.uid));
        assertEquals("2", ((TextView) latest.getView(1, null, list).findViewById(R.id.item_disclose_main_praisecount)).getText().toString());
        latest.getView(1, null, list).findViewById(R.id.item_disclose_main_praisecount).performClick();
        Backend.await(() -> !popular.likes.contains(me.uid));
        assertTrue(popular.likes.contains(author.uid));

        // 右上角“+”去发布
        host.titleRightButton.performClick();
        assertEquals(CreateBrokeTheNewsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(1);
        Backend.await(() -> countOf(pager, 1) == 2);
        assertEquals("会做饭的她", contentAt(adapterOf(pager, 1), 0));

        pager.setCurrentItem(2);
        Backend.await(() -> countOf(pager, 2) == 1);
        assertEquals("爱吐槽的他", contentAt(adapterOf(pager, 2), 0));
    }

    static BaseActivity openList(String typeId) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BrokeListFragment fragment = BrokeListFragment.newInstance(typeId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        fragment.setUserVisibleHint(true);
        return host;
    }

    static BrokeNewsAdapter listIn(BaseActivity host) {
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.discloseMainListView)).getRefreshableView();
        return (BrokeNewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void loadMoreAndOfflineCache() {
        BackendServer server = Backend.start();
        DatabaseHolder.closeDatabase();
        Store.User author = server.store.newUser("13800000001");
        for (int i = 1; i <= 25; i++) {
            BrokeTestPosts.post(server, author, i, "爆料" + i, "吐槽");
        }
        Backend.signIn(server, "13800000002", "我");

        // 每页 20 条，滑到底部时加载下一页
        BaseActivity host = openList("new");
        PullToRefreshListView ptr = (PullToRefreshListView) host.findViewById(R.id.discloseMainListView);
        ListView list = ptr.getRefreshableView();
        BrokeNewsAdapter adapter = listIn(host);
        Backend.await(() -> adapter.getCount() == 20);
        assertEquals("爆料25", contentAt(adapter, 0));
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> adapter.getCount() == 25);
        assertEquals("爆料1", contentAt(adapter, 24));

        // 断网时先显示上次的列表，请求失败后也留着
        BaseActivity hot = openList("hot");
        Backend.await(() -> listIn(hot).getCount() == 20);
        server.stop();
        BaseActivity offline = openList("hot");
        assertEquals(20, listIn(offline).getCount());
        TextView footer = (TextView) offline.findViewById(R.id.footerLvTv);
        Backend.await(() -> footer.getVisibility() == android.view.View.VISIBLE);
        assertEquals("没有更多了", footer.getText().toString());
        assertEquals(20, listIn(offline).getCount());
    }
}
