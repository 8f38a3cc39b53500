package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * 主界面的发现标签：入口列表，点入口打开对应的界面
 */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn(server, "13800000001", "小明");
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void findTabShowsItsEntriesFromTheMainScreen() {
        MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        main.findViewById(R.id.global_menu_box_find).performClick();
        Backend.await(() -> main.getLocalActivityManager().getActivity("find") != null);
        FindActivity find = (FindActivity) main.getLocalActivityManager().getActivity("find");
        ListView list = (ListView) find.findViewById(R.id.find_friend_list);
        Backend.await(() -> list.getAdapter().getCount() == 8);

        Map<String, Class<?>> entries = new LinkedHashMap<>();
        entries.put("猜你喜欢", FindULike.class);
        entries.put("亲友暗恋", UnrequitedLoveActivity.class);
        entries.put("好友关系网", MyFriendsActivity.class);
        entries.put("推荐群", RecommendGroupActivity.class);
        entries.put("应用推荐", AppActivity.class);
        for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
            int position = 0;
            while (!entry.getKey().equals(((com.alnolor.yueyue.data.beans.FindFriendsBean) list.getAdapter().getItem(position)).text)) {
                position++;
            }
            list.performItemClick(null, position, position);
            assertEquals(entry.getValue().getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
