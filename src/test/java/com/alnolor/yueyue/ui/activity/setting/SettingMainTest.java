package com.alnolor.yueyue.ui.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 设置首页：金币、清除缓存、检查更新、退出登录、第三方平台绑定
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

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = new byte[5000];
        apk[10] = 42;
        Store.StoredFile file = server.store.saveFile("yueyue.apk", apk);
        offerVersion(2, file.path());
        SettingMainActivity settings = settings();
        settings.findViewById(R.id.settingUpdateButton).performClick();
        // 加载框之后出现的更新提示框
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
        Backend.await(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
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
}
