package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 收到的评论：他人写的评论从服务器加载出来，匿名的不带评论者；批量管理删除选中的评论
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCommentActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ProfileCommentActivity open(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCommentActivity.class);
        intent.putExtra("uid", uid);
        return Robolectric.buildActivity(ProfileCommentActivity.class, intent).setup().get();
    }

    /**
     * 在某人的评论页写一条评论（可选匿名），等它出现在列表里
     */
    private static void writeComment(long uid, String content, boolean anonymous) {
        ProfileCommentActivity others = open(uid);
        others.findViewById(R.id.titleRightButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_user_commnet_content)).setText(content);
        ((CheckBox) dialog.findViewById(R.id.dialog_user_comment_status)).setChecked(anonymous);
        dialog.findViewById(R.id.dialog_user_comment_ok).performClick();
        Backend.await(() -> others.comments.size() == 1);
    }

    @Test
    public void writtenCommentIsLoadedAndCanBeDeleted() {
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        Backend.signIn(server, "13800000002", "小红");
        writeComment(me.uid, "人很好", false);

        Backend.signIn(server, "13800000001", "小明");
        ProfileCommentActivity mine = open(me.uid);
        Backend.await(() -> mine.comments.size() == 1);
        assertEquals("人很好", mine.comments.get(0).content);
        assertEquals("小红", mine.comments.get(0).nickName);

        mine.findViewById(R.id.titleRightButton).performClick();
        assertTrue(mine.adapter.isManageMode());
        mine.comments.get(0).isChecked = true;
        mine.findViewById(R.id.titleRightButton).performClick();
        Backend.await(() -> mine.comments.isEmpty());
        assertEquals("删除成功", LastToast.text());
    }

    @Test
    public void anonymousCommentShowsNoAuthor() {
        Store.User me = Backend.signIn(server, "13800000001", "小明");
        Backend.signIn(server, "13800000002", "小红");
        writeComment(me.uid, "悄悄说", true);

        Backend.signIn(server, "13800000001", "小明");
        ProfileCommentActivity mine = open(me.uid);
        Backend.await(() -> mine.comments.size() == 1);
        List<String> texts = Screens.visibleTexts(mine);
        assertTrue(texts.contains("悄悄说"));
        assertFalse(texts.contains("小红"));
        assertEquals(0, mine.comments.get(0).uid);
    }
}
