package com.alnolor.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.ui.activity.login.SupplementActivity;
import com.alnolor.yueyue.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 启动：启动页、引导、登录与注册、广告、主界面
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity splash() {
        return Screens.launch(SplashActivity.class, new Intent());
    }

    /**
     * 在登录页输入手机号，取验证码，再输入 code（null 时用服务器发的验证码）并登录
     */
    private Activity signIn(String mobile, String code) {
        UserManager.setFirstLaunch(false);
        LoginActivity login = (LoginActivity) Screens.next(splash());
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_get_code).performClick();
        Backend.await(() -> server.store.codes.containsKey(mobile));
        ((EditText) login.findViewById(R.id.login_code)).setText(code == null ? server.store.codes.get(mobile) : code);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        GuideActivity guide = (GuideActivity) Screens.next(splash());
        // 最后一页上的登录按钮
        guide.pageViews.get(4).findViewById(R.id.guide_btn_login).performClick();
        assertTrue(Screens.next(guide) instanceof LoginActivity);
    }

    @Test
    public void registeredNumberSignsInToTheMainScreen() {
        Store.User user = server.store.newUser("13800000001");
        user.nick = "小明";
        user.contactsUploaded = true;
        Activity main = Screens.next(signIn("13800000001", null));
        assertTrue(main instanceof MainBoxActivity);
        assertEquals(user.uid, SessionCache.currentUser.uid);
        assertTrue(Screens.visibleTexts(main).containsAll(java.util.Arrays.asList("动态", "约会", "发现", "消息", "我的")));
        Screens.awaitMainScreen(main);
        // 下次启动直接进入主界面
        SessionCache.currentUser = null;
        Activity again = Screens.next(splash());
        assertTrue(again instanceof MainBoxActivity);
        Screens.awaitMainScreen(again);
    }

    @Test
    public void contactsAreOfferedToAUserWhoNeverUploadedThem() {
        server.store.newUser("13800000005").nick = "小刚";
        Activity upload = Screens.next(signIn("13800000005", null));
        assertTrue(upload instanceof com.alnolor.yueyue.ui.activity.register.UploadContactActivity);
        upload.findViewById(R.id.upload_contact_btn).performClick();
        Activity main = Screens.next(upload);
        assertTrue(main instanceof MainBoxActivity);
        Screens.awaitMainScreen(main);
        assertTrue(server.store.userByMobile("13800000005").contactsUploaded);
    }

    @Test
    public void tabsShowTheirActivities() {
        Backend.signIn(server, "13800000006", "换标签");
        MainBoxActivity main = Screens.launch(MainBoxActivity.class, new Intent());
        int[] ids = {R.id.global_menu_box_date, R.id.global_menu_box_find, R.id.global_menu_box_msg,
                R.id.global_menu_box_center, R.id.global_menu_box_news};
        String[] names = {"date", "find", "msg", "center", "news"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(MainBoxActivity.TABS.get(names[i]), main.getLocalActivityManager().getCurrentActivity().getClass());
            assertTrue(main.findViewById(ids[i]).isSelected());
        }
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        server.store.newUser("13800000002").nick = "小红";
        LoginActivity login = (LoginActivity) signIn("13800000002", "0000".equals(server.store.codes.get("13800000002")) ? "1111" : "0000");
        Backend.await(() -> "验证码不正确".equals(Screens.latestToast()));
        ((EditText) login.findViewById(R.id.login_code)).setText("");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("请输入验证码", Screens.latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SessionCache.currentUser);
    }

    @Test
    public void newNumberCompletesProfileThenEntersMainScreen() {
        SupplementActivity supplement = (SupplementActivity) Screens.next(signIn("13800000003", null));
        ((EditText) supplement.findViewById(R.id.supplement_nick)).setText("新人");
        supplement.findViewById(R.id.supplement_female).performClick();
        supplement.findViewById(R.id.supplement_submit).performClick();
        Activity main = Screens.next(supplement);
        assertTrue(main instanceof MainBoxActivity);
        Screens.awaitMainScreen(main);
        Store.User user = server.store.userByMobile("13800000003");
        assertEquals("新人", user.nick);
        assertEquals(0, user.sex);
        assertEquals("新人", SessionCache.currentUser.nick);
    }

    @Test
    public void splashAdIsCachedAndShownBeforeTheMainScreen() {
        Backend.signIn(server, "13800000004", "有广告");
        SessionCache.currentUser.nick = "有广告";
        UserManager.saveUser(SessionCache.currentUser);
        UserManager.setLoggedIn(true);
        Store.StoredFile image = server.store.saveFile("ad.png", new byte[]{1, 2, 3});
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", "7");
        ad.put("pic_url", image.path());
        ad.put("skip_url", "1");
        ad.put("interval", "3");
        server.store.splashAd = ad;
        Activity advert = Screens.next(splash());
        assertTrue(advert instanceof AdvertisementActivity);
        File cached = new File(advert.getIntent().getStringExtra("ext"));
        assertEquals(3, cached.length());
        assertEquals(3, advert.getIntent().getIntExtra("time", 0));
        advert.findViewById(R.id.ad_finish_btn).performClick();
        Activity main = Screens.next(advert);
        assertTrue(main instanceof MainBoxActivity);
        Screens.awaitMainScreen(main);

        // 有链接的广告：点图片打开链接，页面的标题是广告的标题
        ad.put("skip_url", server.url() + "/ad");
        ad.put("ads_title", "新店开业");
        Activity linked = Screens.next(splash());
        linked.findViewById(R.id.ad_img).performClick();
        Activity web = Screens.next(linked);
        assertTrue(Screens.visibleTexts(web).contains("新店开业"));
    }
}
