package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.message.AddGroupMemebersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.FindMoreEndpoints;
import standin.backend.Store;

/**
 * 推荐群组：最多六个，申请加入，建群
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGroupTest {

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
    }

    @Test
    public void upToSixGroupsAndApplyToJoin() {
        Store.User master = server.store.newUser("13800000002");
        for (int i = 1; i <= 7; i++) {
            server.findMore.newGroup(master, "群" + i);
        }
        // 有好友的群排在前面
        Store.User friend = server.store.newUser("13800000003");
        me.friends.add(friend.uid);
        friend.friends.add(me.uid);
        FindMoreEndpoints.ChatGroup friendsGroup = server.findMore.newGroup(friend, "好友群");

        RecommendGroupActivity activity = Robolectric.buildActivity(RecommendGroupActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.my_group_list);
        ListAdapter groups = list.getAdapter();
        Backend.await(() -> groups.getCount() == 6);
        View first = groups.getView(0, null, list);
        assertEquals("好友群", ((android.widget.TextView) first.findViewById(R.id.my_group_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.my_group_recommend_box).getVisibility());
        assertEquals(View.GONE, groups.getView(1, null, list).findViewById(R.id.my_group_recommend_box).getVisibility());

        first.findViewById(R.id.my_group_btn_join).performClick();
        Backend.await(() -> "申请已发送，等待群主审核".equals(Screens.latestToast()));
        assertTrue(friendsGroup.applicants.contains(me.uid));
        first.findViewById(R.id.my_group_btn_join).performClick();
        Backend.await(() -> "你已经申请过了，请等待群主审核".equals(Screens.latestToast()));
    }

    @Test
    public void withoutGroupsOffersToCreateOne() {
        Store.User friend = server.store.newUser("13800000002");
        me.friends.add(friend.uid);
        friend.friends.add(me.uid);
        RecommendGroupActivity activity = Robolectric.buildActivity(RecommendGroupActivity.class).setup().get();
        View create = activity.findViewById(R.id.my_group_create_new_group);
        Backend.await(create::isShown);
        activity.findViewById(R.id.my_group_create_new_btn).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AddGroupMemebersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
