package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;
import standin.backend.Store;

/**
 * 我的爆料：我发布的（想联系Ta的名单、删除）、我喜欢的（取消喜欢）、我联系的（取消联系）；他人的爆料
 */
@RunWith(RobolectricTestRunner.class)
public class MyBrokeTest {

    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.global_viewpager_listview)).getRefreshableView();
    }

    static ListAdapter items(ViewPager pager, int page) {
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return root == null ? null : ((HeaderViewListAdapter) list(root).getAdapter()).getWrappedAdapter();
    }

    static View row(ViewPager pager, int page, int i) {
        return items(pager, page).getView(i, null, list(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()));
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void publishedLikedAndContacted() {
        BackendServer server = Backend.start();
        Store.User other = server.store.newUser("13800000001");
        other.nick = "小王";
        Store.User fan = server.store.newUser("13800000003");
        fan.nick = "小李";
        BrokeEndpoints.Post his = BrokeTestPosts.post(server, other, 100, "爱吐槽的他", "吐槽");
        Store.User me = Backend.signIn(server, "13800000002", "我");
        BrokeEndpoints.Post mine = BrokeTestPosts.post(server, me, 200, "我的爆料", "晒照");
        mine.contacts.put(fan.uid, 150L);
        his.likes.add(me.uid);
        his.contacts.put(me.uid, 160L);
        BrokeEndpoints broke = BrokeEndpoints.of(server);

        ProfileMyBrokeActivity box = Robolectric.buildActivity(ProfileMyBrokeActivity.class).setup().get();
        ViewPager pager = (ViewPager) box.findViewById(R.id.profile_my_disclose_viewPager);

        // 我发布的 -> 想联系Ta的：加好友
        Backend.await(() -> items(pager, 0) != null && items(pager, 0).getCount() == 1);
        row(pager, 0, 0).findViewById(R.id.item_disclose_manage_contact).performClick();
        ProfileWantContactListActivity wanted = (ProfileWantContactListActivity) Screens.next(box);
        Backend.await(() -> list(wanted.findViewById(android.R.id.content)).getAdapter().getCount() > 2);
        ListAdapter contacts = ((HeaderViewListAdapter) list(wanted.findViewById(android.R.id.content)).getAdapter()).getWrappedAdapter();
        View contact = contacts.getView(0, null, null);
        assertEquals("小李", ((TextView) contact.findViewById(R.id.item_disclose_relation_nick)).getText().toString());
        contact.findViewById(R.id.item_disclose_relation_manage).performClick();
        Backend.await(() -> me.friends.contains(fan.uid));
        Backend.await(() -> "好友申请已发送".equals(Screens.latestToast()));

        // 我喜欢的：取消喜欢
        box.likeTab.performClick();
        Backend.await(() -> items(pager, 1) != null && items(pager, 1).getCount() == 1);
        row(pager, 1, 0).findViewById(R.id.item_disclose_cancel_like_btn).performClick();
        confirm();
        Backend.await(() -> items(pager, 1).getCount() == 0);
        assertFalse(his.likes.contains(me.uid));

        // 我联系的：取消联系
        box.contactTab.performClick();
        Backend.await(() -> items(pager, 2) != null && items(pager, 2).getCount() == 1);
        assertEquals("取消联系", ((TextView) row(pager, 2, 0).findViewById(R.id.item_disclose_cancel_like_btn)).getText().toString());
        row(pager, 2, 0).findViewById(R.id.item_disclose_cancel_like_btn).performClick();
        confirm();
        Backend.await(() -> items(pager, 2).getCount() == 0);
        assertFalse(his.contacts.containsKey(me.uid));

        // 我发布的：删除
        box.publishTab.performClick();
        Backend.await(() -> items(pager, 0) != null && items(pager, 0).getCount() == 1);
        row(pager, 0, 0).findViewById(R.id.item_disclose_manage_del).performClick();
        confirm();
        Backend.await(() -> items(pager, 0).getCount() == 0);
        assertFalse(broke.posts.contains(mine));

        // 他的爆料
        PhotoFeedInfo info = new PhotoFeedInfo();
        info.uid = other.uid;
        info.sex = 1;
        ProfileUserBrokeActivity user = Robolectric.buildActivity(ProfileUserBrokeActivity.class,
                new Intent().putExtra("userInfo", info)).setup().get();
        assertEquals("他的爆料", user.titleCenter.getText().toString());
        ViewPager userPager = (ViewPager) user.findViewById(R.id.profile_user_disclose_viewPager);
        Backend.await(() -> items(userPager, 0) != null && items(userPager, 0).getCount() == 1);
        assertTrue(((TextView) row(userPager, 0, 0).findViewById(R.id.item_disclose_main_info)).getText().toString().contains("爱吐槽的他"));
    }
}
