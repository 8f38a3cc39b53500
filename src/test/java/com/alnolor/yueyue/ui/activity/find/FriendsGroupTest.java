package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 好友分组：选好友建组，改名，移除与添加成员，删除分组
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsGroupTest {

    private BackendServer server;
    private Store.User me;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "小明");
        for (String[] u : new String[][]{{"13800000002", "小红"}, {"13800000003", "张三"}}) {
            Store.User user = server.store.newUser(u[0]);
            user.nick = u[1];
            me.friends.add(user.uid);
            user.friends.add(me.uid);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void createRenameAndRemoveMember() {
        ActivityController<FriendsGroupActivity> controller = Robolectric.buildActivity(FriendsGroupActivity.class).setup();
        FriendsGroupActivity groups = controller.get();
        groups.findViewById(R.id.titleRightButton).performClick();
        Backend.await(() -> shadowOf(groups).peekNextStartedActivity() != null);
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(SelectFriendsActivity.class.getName(), next.getComponent().getClassName());

        // 选两位好友建组
        SelectFriendsActivity select = Robolectric.buildActivity(SelectFriendsActivity.class, next).setup().get();
        assertEquals(2, select.adapter.getCount());
        ListView list = select.refreshListView.getRefreshableView();
        int headers = list.getHeaderViewsCount();
        list.performItemClick(null, headers, 0);
        list.performItemClick(null, headers + 1, 1);
        assertEquals("确定（2）", select.confirmButton.getText().toString());
        select.confirmButton.performClick();
        Backend.await(select::isFinishing);
        assertEquals(4097, shadowOf(select).getResultCode());

        controller.pause().resume();
        Backend.await(() -> groups.groups.size() == 1);
        String draft = DateFormat.format("yyyy/MM/dd", System.currentTimeMillis()) + "（草稿）";
        assertEquals(draft, groups.groups.get(0).getGroupName());
        assertEquals(2, groups.groups.get(0).getGroupMembersCount());

        // 改名并移除一位成员
        ((ListView) groups.findViewById(R.id.friends_group_list)).performItemClick(null, 0, 0);
        EditFriendsGroupActivity edit = Robolectric.buildActivity(EditFriendsGroupActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        Backend.await(() -> edit.friends.size() == 4);
        EditGroupItemClickListener itemClick = new EditGroupItemClickListener(edit);
        itemClick.onItemClick(null, null, 3, 3);
        assertTrue(edit.groupAdapter.getDeleteMode());
        itemClick.onItemClick(null, null, 0, 0);
        Backend.await(() -> edit.friends.size() == 3);
        edit.groupNameEdit.setText("好朋友");
        edit.findViewById(R.id.titleRightButton).performClick();
        Backend.await(edit::isFinishing);

        controller.pause().resume();
        Backend.await(() -> "好朋友".equals(groups.groups.get(0).getGroupName()));
        assertEquals(1, groups.groups.get(0).getGroupMembersCount());

        // 再把移除的好友加回来
        ((ListView) groups.findViewById(R.id.friends_group_list)).performItemClick(null, 0, 0);
        ActivityController<EditFriendsGroupActivity> editController = Robolectric.buildActivity(EditFriendsGroupActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup();
        EditFriendsGroupActivity edit2 = editController.get();
        Backend.await(() -> edit2.friends.size() == 3);
        new EditGroupItemClickListener(edit2).onItemClick(null, null, 1, 1);
        Backend.await(() -> shadowOf(edit2).peekNextStartedActivity() != null);
        Intent addIntent = shadowOf(edit2).getNextStartedActivityForResult().intent;
        SelectFriendsActivity add = Robolectric.buildActivity(SelectFriendsActivity.class, addIntent).setup().get();
        assertEquals(1, add.selectedFriends.size());
        ListView addList = add.refreshListView.getRefreshableView();
        for (int i = 0; i < add.adapter.getCount(); i++) {
            if (!((ManageFriendsBean) add.adapter.getItem(i)).isChecked()) {
                addList.performItemClick(null, i + addList.getHeaderViewsCount(), i);
            }
        }
        add.confirmButton.performClick();
        Backend.await(add::isFinishing);
        shadowOf(edit2).receiveResult(addIntent, 4097, null);
        Backend.await(() -> edit2.friends.size() == 4);

        // 长按删除分组
        ListView groupList = (ListView) groups.findViewById(R.id.friends_group_list);
        groupList.getOnItemLongClickListener().onItemLongClick(groupList, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> groups.groups.isEmpty());
    }
}
