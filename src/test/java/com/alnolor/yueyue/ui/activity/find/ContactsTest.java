package com.alnolor.yueyue.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.dialog.AddTagDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 通讯录好友：上传通讯录后列出未注册的联系人，选择、全选、搜索、短信邀请；管理好友中点开未注册的联系人：邀请、加标签；联系人一行的邀请按钮与头像
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn(server, "13800000001", "小明");
        Store.User red = server.store.newUser("13800000002");
        red.nick = "小红";
        TestContactsProvider.contacts.clear();
        TestContactsProvider.contacts.add(new String[]{"小红", "13800000002"});
        TestContactsProvider.contacts.add(new String[]{"王五", "+86 138 0000 0009"});
        TestContactsProvider.contacts.add(new String[]{"李四", "13800000008"});
        Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    /**
     * 在加好友页上传通讯录，打开未注册联系人页
     */
    private ContactActivity uploadContacts() {
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        ((ListView) hub.findViewById(R.id.add_friends_list)).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.upload_contacts_btn_upload).performClick();
        Backend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(1, SessionCache.currentUser.contactUploadState);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ContactActivity.class, next).setup().get();
    }

    @Test
    public void pickSearchAndInviteBySms() {
        ContactActivity contacts = uploadContacts();
        // 已注册的小红不在其中，按拼音排序
        assertEquals(2, contacts.contactAdapter.getCount());
        assertEquals("李四", ((ManageFriendsBean) contacts.contactAdapter.getItem(0)).getName());

        ListView list = (ListView) contacts.findViewById(R.id.contact_list);
        list.performItemClick(null, 1, 1);
        assertEquals("王五", contacts.selectedNamesView.getText().toString());
        assertEquals("邀请 （1）", contacts.inviteButton.getText().toString());

        contacts.selectAllButton.performClick();
        assertEquals("李四、王五", contacts.selectedNamesView.getText().toString());
        assertEquals("取消全选", contacts.selectAllButton.getText().toString());

        ((EditText) contacts.findViewById(R.id.contact_search)).setText("王");
        assertEquals(1, contacts.contactAdapter.getCount());

        contacts.inviteButton.performClick();
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000008;13800000009", sms.getData().toString());
    }

    @Test
    public void contactNotRegisteredOpensInvitePageFromManageFriends() {
        uploadContacts();
        ManageFriendsActivity manage = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(() -> manage.friendList.size() == 2);
        ManageFriendsBean wang = (ManageFriendsBean) manage.friendAdapter.getItem(1);
        assertEquals("王五", wang.getName());

        manage.friendsListView.performItemClick(null, 1, 1);
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(NotJoinUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000009", next.getStringExtra("code"));
        assertEquals(wang.getUid(), next.getStringExtra("uid"));
        NotJoinUserActivity page = Robolectric.buildActivity(NotJoinUserActivity.class, next).setup().get();
        // 推荐的标签供添加
        Backend.await(() -> !page.selectedTags.isEmpty());
        page.findViewById(R.id.item_tag_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddTagDialog);

        page.findViewById(R.id.not_join_invite_btn).performClick();
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:13800000009", sms.getData().toString());
    }

    @Test
    public void inviteButtonAndAvatarOnContactRowOfManageFriends() {
        uploadContacts();
        ManageFriendsActivity manage = Robolectric.buildActivity(ManageFriendsActivity.class).setup().get();
        Backend.await(() -> manage.friendList.size() == 2);
        View row = manage.friendsListView.getAdapter().getView(1, null, manage.friendsListView);
        assertEquals("王五", ((TextView) row.findViewById(R.id.friends_name)).getText().toString());

        row.findViewById(R.id.friends_btn_invitation).performClick();
        Intent sms = shadowOf(manage).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000009", sms.getData().toString());

        row.findViewById(R.id.friends_icon).performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(NotJoinUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000009", next.getStringExtra("code"));
    }
}
