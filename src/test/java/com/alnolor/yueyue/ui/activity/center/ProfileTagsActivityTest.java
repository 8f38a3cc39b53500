package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 我的标签：输入添加、点选推荐标签添加、含敏感词被拒；别人贴的标签出现在消息里，长按删除
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTagsActivityTest {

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
    }

    private static void typeTag(ProfileTagsActivity activity, String text) {
        activity.findViewById(R.id.profile_tags_add_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text_content)).setText(text);
        dialog.findViewById(R.id.dialog_edit_text_ok).performClick();
    }

    @Test
    public void tagsAreAddedTypedOrPickedAndSensitiveOnesRefused() {
        ProfileTagsActivity activity = Robolectric.buildActivity(ProfileTagsActivity.class).setup().get();
        LinearLayout myBox = (LinearLayout) activity.findViewById(R.id.profile_tags_my_box);
        LinearLayout recommendBox = (LinearLayout) activity.findViewById(R.id.profile_tags_recommend_box);
        Backend.await(() -> recommendBox.getChildCount() == 5);

        typeTag(activity, "爱旅行");
        Backend.await(() -> myBox.getChildCount() == 1);
        assertEquals("爱旅行", ((TextView) myBox.getChildAt(0)).getText().toString());

        recommendBox.getChildAt(0).performClick();
        Backend.await(() -> myBox.getChildCount() == 2);
        assertEquals(4, recommendBox.getChildCount());

        typeTag(activity, "赌博达人");
        Backend.await(() -> "添加失败：包含敏感词！".equals(LastToast.text()));
        assertEquals(2, myBox.getChildCount());
    }

    @Test
    public void tagMessageFromAnotherUserIsListedAndDeletedByLongPress() {
        Backend.signIn(server, "13800000002", "小红");
        AtomicBoolean added = new AtomicBoolean();
        ApiRequests.requestAddTag(null, me.uid + "", "靠谱", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                added.set(true);
            }
        });
        Backend.await(added::get);
        Backend.signIn(server, "13800000001", "小明");

        ProfileTagsActivity activity = Robolectric.buildActivity(ProfileTagsActivity.class).setup().get();
        Backend.await(() -> activity.messages.size() == 1);
        ListView list = activity.messageListView.getRefreshableView();
        shadowOf(list).populateItems();
        TextView text = (TextView) list.getChildAt(1).findViewById(R.id.item_tag_message_text);
        assertEquals("小红 给你贴了标签「靠谱」", text.getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> activity.messages.isEmpty());
        assertEquals("删除成功", LastToast.text());
    }
}
