package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.push.payload.BeanPayload;
import com.alnolor.yueyue.request.UserProfileRequest;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.j_libs.managers.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 修改资料：选一项身高保存并返回 107；签名按宽度截断、返回时保存；公司职位保存后影响力更新
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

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

    /**
     * 服务器上保存的资料
     */
    private PhotoFeedInfo serverProfile() {
        AtomicReference<BeanPayload> payload = new AtomicReference<>();
        new UserProfileRequest(new HttpManager.RequestCallback() {
            @Override
            public void onResponse(int id, Object data) {
                payload.set((BeanPayload) data);
            }

            @Override
            public void onError(int id, HashMap<String, Object> map) {
            }
        }).requestProfile(me.uid + "");
        Backend.await(() -> payload.get() != null);
        return payload.get().bean;
    }

    @Test
    public void pickedHeightIsSavedAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity.class);
        intent.putExtra("type", "height");
        intent.putExtra("userInfo", SessionCache.currentUser);
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.profile_edit_list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(5), 5, 5);

        Backend.await(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(107, shadow.getResultCode());
        assertEquals(6, SessionCache.currentUser.height);
        assertEquals(6, serverProfile().height);
    }

    @Test
    public void signerIsCutToTheWidthLimitAndSavedOnBack() {
        ProfileSignerActivity activity = Robolectric.buildActivity(ProfileSignerActivity.class).setup().get();
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longText.append("好");
        }
        activity.signerEdit.setText(longText.toString());
        String kept = activity.signerEdit.getText().toString();
        assertEquals(100, kept.length());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Backend.await(activity::isFinishing);
        assertEquals(kept, serverProfile().signer);
    }

    @Test
    public void savedCompanyRaisesInfluence() {
        ProfileDetailEditActivity activity = Robolectric.buildActivity(ProfileDetailEditActivity.class).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.profile_detail_edit);
        edit.setText("约约科技");
        activity.findViewById(R.id.titleRightButton).performClick();
        Backend.await(() -> SessionCache.currentUser.influence == 1);
        assertEquals("约约科技", serverProfile().company);
    }
}
