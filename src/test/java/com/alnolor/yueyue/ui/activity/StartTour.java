package com.alnolor.yueyue.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.login.LoginActivity;
import com.alnolor.yueyue.ui.activity.login.SupplementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * 启动程序：启动后端替身，从启动页运行应用直到主界面，打印经过的每个界面；
 * 需要输入的界面上，注册并登录一个新用户
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

    private static Activity show(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + Screens.visibleTexts(activity));
        return activity;
    }

    @Test
    public void runFromLauncherToMainScreen() {
        BackendServer server = Backend.start();
        System.out.println("backend stand-in: " + server.url());
        try {
            Activity screen = show(Screens.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
            screen = show(Screens.next(screen));
            if (screen instanceof GuideActivity) {
                // 引导页最后一页的登录按钮
                ((GuideActivity) screen).pageViews.get(4).findViewById(R.id.guide_btn_login).performClick();
                screen = show(Screens.next(screen));
            }
            if (screen instanceof LoginActivity) {
                String mobile = "13900000000";
                ((EditText) screen.findViewById(R.id.login_mobile)).setText(mobile);
                screen.findViewById(R.id.login_get_code).performClick();
                Backend.await(() -> server.store.codes.containsKey(mobile));
                String code = server.store.codes.get(mobile);
                System.out.println("  短信验证码: " + code);
                ((EditText) screen.findViewById(R.id.login_code)).setText(code);
                screen.findViewById(R.id.login_submit).performClick();
                screen = show(Screens.next(screen));
            }
            if (screen instanceof SupplementActivity) {
                ((EditText) screen.findViewById(R.id.supplement_nick)).setText("约约新人");
                screen.findViewById(R.id.supplement_male).performClick();
                screen.findViewById(R.id.supplement_submit).performClick();
                screen = show(Screens.next(screen));
            }
            assertTrue(screen instanceof MainBoxActivity);
        } finally {
            server.stop();
        }
    }
}
