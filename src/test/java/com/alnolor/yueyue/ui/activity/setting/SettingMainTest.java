package com.alnolor.yueyue.ui.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.service.UpdateService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.SplashActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 设置首页：金币、清除缓存、检查更新、退出登录、第三方平台绑定、黑名单、隐私设置、安全设置
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMainTest {

    private BackendServer server;

    private Store.User user;

    @Before
    public void setUp() {
        server = Backend.start();
        user = Backend.signIn(server, "13700000002", "设置首页");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingMainActivity settings() {
        return Screens.launch(SettingMainActivity.class, new Intent());
    }

    @Test
    public void coinBalanceIsTheServers() {
        user.coins = 120;
        TextView coins = (TextView) settings().findViewById(R.id.settingMyCoins);
        Backend.await(() -> "120".contentEquals(coins.getText()));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(ManagerRegistry.getInstance().getStore().getCacheDir(), "photo.jpg");
        Files.write(cached.toPath(), new byte[]{1});
        settings().findViewById(R.id.settingClearButton).performClick();
        Backend.await(() -> "缓存清除成功".equals(Screens.latestToast()));
        assertEquals(0, new File(ManagerRegistry.getInstance().getStore().getCacheDir()).list().length);
    }

    @Test
    public void logoutLandsOnSignInWithNoUserAndKeepsTheAppsSettings() {
        // 已看过引导；在消息提醒里关掉声音
        UserManager.setFirstLaunch(false);
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingMsgButton).performClick();
        Screens.next(settings).findViewById(R.id.settingMsgWarmVoiceGetButtonBox).performClick();
        settings.findViewById(R.id.settingLoginOut).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity next = Screens.next(settings);
        assertTrue(next instanceof LoginActivity);
        assertNull(SessionCache.currentUser);
        assertTrue(settings.isFinishing());

        // 再次启动：不再显示引导，消息提醒仍是用户的选择
        assertTrue(Screens.next(Screens.launch(SplashActivity.class, new Intent())) instanceof LoginActivity);
        SettingMsgWarmActivity alerts = Screens.launch(SettingMsgWarmActivity.class, new Intent());
        assertFalse(alerts.voiceCheckBox.isChecked());
        assertTrue(alerts.remindCheckBox.isChecked());
    }

    private void offerVersion(int versionCode, String apkPath) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("version_code", versionCode);
        version.put("version_name", "2.0");
        version.put("update_log", "新功能");
        version.put("apk_url", server.url() + apkPath);
        server.store.latestVersion = version;
    }

    /**
     * 在设置里检查更新，同意后开始下载
     */
    private UpdateService startUpdate() {
        settings().findViewById(R.id.settingUpdateButton).performClick();
        // 加载框之后出现的更新提示框
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        return Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = new byte[5000];
        apk[10] = 42;
        Store.StoredFile file = server.store.saveFile("yueyue.apk", apk);
        offerVersion(2, file.path());
        UpdateService service = startUpdate();
        Backend.await(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void updateAnsweredWithAnErrorIsNotInstalled() {
        // 服务器上没有这个安装包：回答 404 和一段说明
        offerVersion(2, "/yueyue.apk");
        UpdateService service = startUpdate();
        Backend.await(() -> shadowOf(service.getSystemService(NotificationManager.class)).size() == 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noUpdateWhenVersionsMatch() {
        offerVersion(1, "/files/none");
        settings().findViewById(R.id.settingUpdateButton).performClick();
        Backend.await(() -> "当前已是最新版本，没有新版本！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void weChatIsBoundThenUnbound() {
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingOpenPlatformButton).performClick();
        SettingOpenPlatformActivity platforms = (SettingOpenPlatformActivity) Screens.next(settings);
        ListView list = (ListView) platforms.findViewById(R.id.setting_open_platform_list);
        Backend.await(() -> !platforms.isFinishing() && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        Backend.await(() -> platforms.beansList.get(0).getStatus() == 1);
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_bind_btn).performClick();
        Backend.await(() -> platforms.beansList.get(0).getStatus() == 0);
        assertEquals(0, platforms.beansList.get(1).getStatus());
    }

    /**
     * 打开某人的资料页，等资料加载完
     */
    private static ProfileViewActivity profileOf(Store.User other) {
        ProfileViewActivity profile = Screens.launch(ProfileViewActivity.class, new Intent().putExtra("uid", other.uid));
        TextView nick = (TextView) profile.findViewById(R.id.profile_nick);
        Backend.await(() -> other.nick.contentEquals(nick.getText()));
        return profile;
    }

    @Test
    public void blackListShowsUsersBlockedFromTheirProfilesAndOpensOne() {
        Store.User zhang = server.store.newUser("13700000011");
        zhang.nick = "张三";
        Store.User li = server.store.newUser("13700000012");
        li.nick = "李四";
        for (Store.User other : new Store.User[]{zhang, li}) {
            ProfileViewActivity profile = profileOf(other);
            ShadowToast.reset();
            profile.findViewById(R.id.titleRightButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.profile_menu_block).performClick();
            Backend.await(() -> "已拉黑".equals(Screens.latestToast()));
        }
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingBlackButton).performClick();
        SettingBlackListActivity blackList = (SettingBlackListActivity) Screens.next(settings);
        ListView list = (ListView) blackList.findViewById(R.id.setting_black_list);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // 按拼音首字母：李四（L）在张三（Z）之前
        assertEquals("李四", blackList.blackList.get(0).name);
        list.performItemClick(null, 0, 0);
        Activity profile = Screens.next(blackList);
        assertEquals(li.uid, profile.getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void addFriendSwitchTurnedOffRefusesFriendRequests() {
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingPrivacyButton).performClick();
        SettingPrivacyActivity privacy = (SettingPrivacyActivity) Screens.next(settings);
        ListView list = (ListView) privacy.findViewById(R.id.setting_privacy_list);
        Backend.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("允许别人加我为好友", privacy.privacyList.get(0).name);
        assertEquals(1, privacy.privacyList.get(0).status);
        list.performItemClick(null, 0, 0);
        Backend.await(() -> privacy.privacyList.get(0).status == 0);

        // 与我有共同好友的人在我的资料页加我为好友
        Store.User common = server.store.newUser("13700000013");
        Store.User other = Backend.signIn(server, "13700000014", "小红");
        for (Store.User u : new Store.User[]{user, other}) {
            u.friends.add(common.uid);
            common.friends.add(u.uid);
        }
        profileOf(user).findViewById(R.id.profile_add_friend_button).performClick();
        Backend.await(() -> "添加失败：根据设置首页的设置，你无法添加她为好友".equals(Screens.latestToast()));
        assertFalse(user.friends.contains(other.uid));
    }

    @Test
    public void securityOpensTheAccountScreen() {
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingSecutiryButton).performClick();
        assertTrue(Screens.next(settings) instanceof SettingFindPwdActivity);
    }
}
