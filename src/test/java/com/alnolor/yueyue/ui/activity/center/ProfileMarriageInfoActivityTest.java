package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * 婚姻信息：可上传时进入结婚证上传
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMarriageInfoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn(server, "13800000001", "小明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadableStatusOpensLicenceScreen() {
        ProfileMarriageInfoActivity activity = Robolectric.buildActivity(ProfileMarriageInfoActivity.class).setup().get();
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.profile_marriage_info_content).isEnabled());
        activity.findViewById(R.id.profile_marriage_info_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileMarriageLicenseActivity.class.getName(), next.getComponent().getClassName());
    }
}
