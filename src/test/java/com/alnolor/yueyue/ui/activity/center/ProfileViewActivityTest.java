package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 他人资料：加载显示资料、标签与共同好友（点开列出共同好友）；备注、分享、拉黑、确认后删除好友；从推荐进入时加好友；用户号无效时关闭
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ProfileViewActivity open(long uid, int userType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileViewActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userType", userType);
        return Robolectric.buildActivity(ProfileViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsProfileTagsAndCommonFriends() {
        Store.User other = Backend.signIn(server, "13800000002", "小红");
        Store.User common = Backend.signIn(server, "13800000003", "老王");
        // 等标签加上再换用户（换用户时会话 Cookie 也换了）
        AtomicBoolean tagged = new AtomicBoolean();
        ApiRequests.requestAddTag(null, other.uid + "", "靠谱", new Handler(Looper.getMainLooper(), msg -> {
            tagged.set(true);
            return true;
        }));
        Backend.await(tagged::get);
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        me.friends.add(common.uid);
        other.friends.add(common.uid);
        common.friends.add(me.uid);
        common.friends.add(other.uid);

        ProfileViewActivity activity = open(other.uid, 0);
        TextView nick = (TextView) activity.findViewById(R.id.profile_nick);
        TextView same = (TextView) activity.findViewById(R.id.profile_same_friends);
        LinearLayout tagBox = (LinearLayout) activity.findViewById(R.id.profile_tag_box);
        Backend.await(() -> nick.getText().length() > 0 && activity.sameFriendCount > 0 && tagBox.getChildCount() > 0);

        assertEquals("小红", nick.getText().toString());
        assertEquals("1个共同好友", same.getText().toString());
        assertEquals("靠谱 1", ((TextView) tagBox.getChildAt(0)).getText().toString());
        assertEquals("好友 1", ((TextView) activity.findViewById(R.id.profile_friend_count)).getText().toString());

        same.performClick();
        ProfileSameFriendsActivity sameFriends = (ProfileSameFriendsActivity) Screens.next(activity);
        Backend.await(() -> sameFriends.sameFriends.size() == 1);
        assertEquals(common.uid, sameFriends.sameFriends.get(0).uid);
    }

    @Test
    public void friendIsRemarkedSharedBlockedAndDeletedWithConfirm() {
        Store.User other = Backend.signIn(server, "13800000002", "小红");
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        me.friends.add(other.uid);
        other.friends.add(me.uid);
        ProfileViewActivity activity = open(other.uid, 0);
        TextView friendCount = (TextView) activity.findViewById(R.id.profile_friend_count);
        Backend.await(() -> friendCount.getText().toString().equals("好友 1"));

        activity.findViewById(R.id.profile_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.dialog_edit_text_content)).setText("老同学");
        remark.findViewById(R.id.dialog_edit_text_ok).performClick();
        TextView remarkView = (TextView) activity.findViewById(R.id.profile_remark);
        Backend.await(() -> remarkView.getText().toString().equals("备注：老同学"));

        activity.titleRightButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_menu_share).performClick();
        GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_pop_grid);
        shadowOf(platforms).populateItems();
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        Backend.await(() -> "分享成功".equals(LastToast.text()));

        activity.titleRightButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_menu_block).performClick();
        Backend.await(() -> "已拉黑".equals(LastToast.text()));

        activity.titleRightButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_menu_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> friendCount.getText().toString().equals("好友 0"));
        assertTrue(me.friends.isEmpty() && other.friends.isEmpty());
    }

    @Test
    public void recommendedUserCanBeAddedAsFriendOnBothSides() {
        Store.User other = Backend.signIn(server, "13800000002", "小红");
        Store.User me = Backend.signIn(server, "13800000001", "小明");

        ProfileViewActivity activity = open(other.uid, 1);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "加小红为好友？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView friendCount = (TextView) activity.findViewById(R.id.profile_friend_count);
        Backend.await(() -> friendCount.getText().toString().equals("好友 1"));
        assertTrue(me.friends.contains(other.uid));
        assertTrue(other.friends.contains(me.uid));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.profile_add_friend_button).getVisibility());
    }

    @Test
    public void missingUserClosesOnConfirm() {
        Backend.signIn(server, "13800000001", "小明");
        ProfileViewActivity activity = open(0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
