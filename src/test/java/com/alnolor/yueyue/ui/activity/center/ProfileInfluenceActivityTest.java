package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 影响力：我的影响力与在好友中的排名，排行榜按影响力排序，点一项查看其资料
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfluenceActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rankListsFriendsByInfluence() {
        Store.User popular = Backend.signIn(server, "13800000002", "小红");
        Store.User other = Backend.signIn(server, "13800000003", "老王");
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        me.friends.add(popular.uid);
        popular.friends.add(me.uid);
        popular.friends.add(other.uid);
        other.friends.add(popular.uid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfluenceActivity.class);
        intent.putExtra("uid", me.uid);
        ProfileInfluenceActivity activity = Robolectric.buildActivity(ProfileInfluenceActivity.class, intent).setup().get();
        Backend.await(() -> activity.currentList.size() == 2);

        assertEquals("影响力：5", ((TextView) activity.findViewById(R.id.influence_number)).getText().toString());
        assertEquals("在好友中的影响力排名：2", ((TextView) activity.findViewById(R.id.influence_rank)).getText().toString());
        assertEquals("小红", activity.currentList.get(0).nickName);
        assertEquals(10, activity.currentList.get(0).influenceNum);

        new InfluenceItemClickListener(activity).onItemClick(null, null, 2, 2);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(popular.uid, profile.getLongExtra("uid", 0));
    }
}
