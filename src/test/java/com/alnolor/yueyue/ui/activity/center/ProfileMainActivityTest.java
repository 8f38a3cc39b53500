package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.broke.ProfileMyBrokeActivity;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import standin.backend.BackendServer;
import standin.backend.GroupEndpoints;
import standin.backend.Store;

/**
 * 个人中心（“我的”标签）：改昵称（空的、含敏感词的被拒），换头像（拍照、裁切、上传），各子界面的入口
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMainActivityTest {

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

    private static void typeNick(ProfileMainActivity centre, String nick) {
        centre.findViewById(R.id.profile_nick).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text_content)).setText(nick);
        dialog.findViewById(R.id.dialog_edit_text_ok).performClick();
    }

    @Test
    public void nickEditedOnCentreTabShowsOnOthersViewAndEmptyOrSensitiveRefused() {
        MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.global_menu_box_center).performClick();
        ProfileMainActivity centre = (ProfileMainActivity) main.getLocalActivityManager().getActivity("center");
        TextView nick = (TextView) centre.findViewById(R.id.profile_nick);

        typeNick(centre, " ");
        assertEquals("昵称不能为空", LastToast.text());
        typeNick(centre, "赌博王");
        Backend.await(() -> "昵称含有敏感词".equals(LastToast.text()));
        assertEquals("小明", me.nick);

        typeNick(centre, "大明");
        Backend.await(() -> nick.getText().toString().equals("大明"));
        assertEquals("大明", me.nick);

        Backend.signIn(server, "13800000002", "小红");
        Intent intent = new Intent(centre, ProfileViewActivity.class).putExtra("uid", me.uid);
        ProfileViewActivity view = Screens.launch(ProfileViewActivity.class, intent);
        TextView viewNick = (TextView) view.findViewById(R.id.profile_nick);
        Backend.await(() -> viewNick.getText().toString().equals("大明"));
    }

    /**
     * 把一张图写到相机或裁切界面的输出位置，带回结果
     */
    private static void answerWithPicture(Activity from) throws IOException {
        Intent started = shadowOf(from).getNextStartedActivity();
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, null);
    }

    @Test
    public void avatarTakenAndCroppedIsUploadedAndStored() throws IOException {
        // 存储卡有空间（拍照前检查）
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // 相机输出给 file:// 地址：Robolectric 没有媒体库来转换它，按不转换的版本运行
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        ProfileMainActivity centre = Screens.launch(ProfileMainActivity.class, null);
        centre.findViewById(R.id.profile_avatar_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_select_camera).performClick();
        answerWithPicture(centre);
        answerWithPicture(centre);

        Backend.await(() -> !SessionCache.currentUser.avatarUrl.isEmpty() && SessionCache.currentUser.photos.size() == 1);
        assertEquals(me.avatar, SessionCache.currentUser.avatarUrl);
    }

    @Test
    public void linksOpenSettingsMyDatesMyBrokeBoxAndMyNews() {
        ProfileMainActivity centre = Screens.launch(ProfileMainActivity.class, null);
        centre.findViewById(R.id.profile_main_setting_button).performClick();
        assertEquals(SettingMainActivity.class, Screens.next(centre).getClass());
        centre.findViewById(R.id.profile_main_date).performClick();
        assertEquals(ProfileMyDateActivity.class, Screens.next(centre).getClass());
        centre.findViewById(R.id.profile_main_disclose).performClick();
        assertEquals(ProfileMyBrokeActivity.class, Screens.next(centre).getClass());
        centre.findViewById(R.id.profile_news_box).performClick();
        Activity news = Screens.next(centre);
        assertEquals(NewsMainActivity.class, news.getClass());
        assertEquals(me.uid, news.getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void myGroupsListTheUsersGroupsAndATapOpensItsChat() {
        GroupEndpoints.of(server).newGroup(me, "周末约饭");
        GroupEndpoints.Group hiking = GroupEndpoints.of(server).newGroup(me, "爬山");
        GroupEndpoints.of(server).newGroup(server.store.newUser("13800000002"), "别人的群");
        ProfileMainActivity centre = Screens.launch(ProfileMainActivity.class, null);
        centre.findViewById(R.id.profile_group_toggle).performClick();
        LinearLayout box = (LinearLayout) centre.findViewById(R.id.profile_group_box);
        Backend.await(() -> box.getChildCount() == 2);
        assertTrue(Screens.visibleTexts(centre).containsAll(Arrays.asList("周末约饭", "爬山")));
        assertFalse(Screens.visibleTexts(centre).contains("别人的群"));

        box.getChildAt(1).performClick();
        Activity chat = Screens.next(centre);
        assertEquals(ChatMainActivity.class, chat.getClass());
        assertEquals(hiking.id, chat.getIntent().getIntExtra("group_id", 0));
    }
}
