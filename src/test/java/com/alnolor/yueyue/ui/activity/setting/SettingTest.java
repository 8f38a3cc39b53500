package com.alnolor.yueyue.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.utils.MsgRemindPrefs;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 设置：消息提醒、意见反馈、关于、我的二维码
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private BackendServer server;

    private Store.User user;

    @Before
    public void setUp() {
        server = Backend.start();
        user = Backend.signIn(server, "13700000001", "设置");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messageAlertSwitchesAreKept() {
        SettingMsgWarmActivity warm = Screens.launch(SettingMsgWarmActivity.class, new Intent());
        assertTrue(((CheckBox) warm.findViewById(R.id.settingMsgWarmVoiceGetButton)).isChecked());
        warm.findViewById(R.id.settingMsgWarmVoiceGetButtonBox).performClick();
        assertFalse(MsgRemindPrefs.isVoiceEnabled());
        assertTrue(MsgRemindPrefs.isRemindEnabled());
        warm = Screens.launch(SettingMsgWarmActivity.class, new Intent());
        assertFalse(((CheckBox) warm.findViewById(R.id.settingMsgWarmVoiceGetButton)).isChecked());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SettingFeedbackActivity feedback = Screens.launch(SettingFeedbackActivity.class, new Intent());
        feedback.titleRightButton.performClick();
        assertEquals("请填写反馈内容", Screens.latestToast());
        feedback.feedbackInput.setText("希望多一些约会地点");
        feedback.titleRightButton.performClick();
        Backend.await(feedback::isFinishing);
        assertEquals("感谢你的反馈", Screens.latestToast());
        assertEquals(1, server.settings.feedbacks.size());
        assertEquals("希望多一些约会地点", server.settings.feedbacks.get(0).get("content"));
        assertEquals(user.uid, server.settings.feedbacks.get(0).get("uid"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        SettingAboutUsActivity about = Screens.launch(SettingAboutUsActivity.class, new Intent());
        assertTrue(((TextView) about.findViewById(R.id.setting_about_us_tv)).getText().toString().startsWith("约约 1.0"));
    }

    @Test
    public void qrCodeDecodesToTheProfileAddress() throws Exception {
        SettingMyQRCodeActivity qr = Screens.launch(SettingMyQRCodeActivity.class, new Intent());
        Bitmap bitmap = ((BitmapDrawable) qr.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://m.sample-app.example/wechat/share_profile/?uid=" + user.uid, text);
    }
}
