package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 加好友：按手机号搜索并加好友（之后在管理好友中），邀请微信与微博好友，空搜索被拒绝
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsTest {

    private BackendServer server;
    private Store.User me;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "小明");
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
        ShareSDK.getShared().clear();
        ShareSDK.getPlatform(SinaWeibo.NAME).friends.clear();
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
    }

    private AddFriendByPhoneNumberActivity openSearch() {
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        ListView list = (ListView) hub.findViewById(R.id.add_friends_list);
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddFriendByPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddFriendByPhoneNumberActivity.class, next).setup().get();
    }

    @Test
    public void searchByPhoneAddsFriend() {
        Store.User other = server.store.newUser("13800000002");
        other.nick = "小红";
        AddFriendByPhoneNumberActivity search = openSearch();

        search.phoneNumberInput.setText("13800000002");
        search.findViewById(R.id.by_number_btn_search).performClick();
        Backend.await(() -> search.userList.size() == 1);
        assertEquals("小红", search.userList.get(0).getNick());
        assertEquals(View.VISIBLE, search.userInfoList.getVisibility());

        View addButton = new View(search);
        addButton.setId(R.id.by_number_btn_add);
        addButton.setTag(0);
        new AddByPhoneClickListener(search).onClick(addButton);
        Backend.await(() -> "好友申请已发送，等待对方接受".equals(Screens.latestToast()));
        assertTrue(me.friends.contains(other.uid));
        // 搜索列表中标为已添加
        Backend.await(() -> search.userList.get(0).getF_dimension() == 1);

        ManageFriendsActivity manage = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(() -> manage.friendList.size() == 1);
        assertEquals("小红", manage.friendList.get(0).getName());
    }

    @Test
    public void invitationsReachSharingService() {
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        ListView list = (ListView) hub.findViewById(R.id.add_friends_list);

        // 微信好友
        list.performItemClick(null, 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_share_friends).performClick();
        Object[] shared = ShareSDK.getShared().get(0);
        assertEquals(Wechat.NAME, shared[0]);
        assertTrue(((ShareContent) shared[1]).text.contains("约约"));
        assertEquals("邀请已发送", Screens.latestToast());

        // 新浪微博：授权后列出微博好友，@好友邀请
        HashMap<String, Object> weiboFriend = new HashMap<>();
        weiboFriend.put("name", "微博小王");
        weiboFriend.put("avatar", "");
        ShareSDK.getPlatform(SinaWeibo.NAME).friends.add(weiboFriend);
        list.performItemClick(null, 4, 4);
        Backend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(SinaWeiboFriendListActivity.class.getName(), next.getComponent().getClassName());
        SinaWeiboFriendListActivity weibo = Robolectric.buildActivity(SinaWeiboFriendListActivity.class, next).setup().get();
        Backend.await(() -> weibo.friends.size() == 1);
        View invite = new View(weibo);
        invite.setId(R.id.sina_weibo_btn_invitation);
        invite.setTag(weibo.friends.get(0).getUserNick());
        new SinaWeiboInviteClickListener(weibo).onClick(invite);
        shared = ShareSDK.getShared().get(1);
        assertEquals(SinaWeibo.NAME, shared[0]);
        assertTrue(((ShareContent) shared[1]).text.startsWith("@微博小王"));
    }

    @Test
    public void emptySearchIsRefused() {
        AddFriendByPhoneNumberActivity search = openSearch();
        search.phoneNumberInput.setText("  ");
        search.findViewById(R.id.by_number_btn_search).performClick();
        assertEquals("请输入手机号或者昵称", Screens.latestToast());
        assertTrue(search.userList.isEmpty());
    }
}
