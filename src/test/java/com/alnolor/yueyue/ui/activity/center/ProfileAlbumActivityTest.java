package com.alnolor.yueyue.ui.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 相册与看大图：相册列出上传的照片，点开后翻页；赞照片后显示赞数与赞过的人，再点取消
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAlbumActivityTest {

    private BackendServer server;
    private Store.User me;

    @Before
    public void setUp() throws IOException {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "小明");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        AtomicInteger uploaded = new AtomicInteger();
        for (int i = 0; i < 2; i++) {
            HttpManager.getInstance().uploadFile("/profile/upload_photo", new HashMap<>(), file.getPath(), new HttpManager.LoadListener() {
                @Override
                public void onLoading(long current, long total, boolean finished) {
                }

                @Override
                public void onfinishLoading(String response) {
                    uploaded.incrementAndGet();
                }

                @Override
                public void onError() {
                }
            });
            Backend.await(() -> uploaded.get() > 0);
            uploaded.set(0);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumOpensPhotoAndPhotoCanBeLiked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileAlbumActivity.class);
        intent.putExtra("uid", me.uid);
        intent.putExtra("nick", me.nick);
        ProfileAlbumActivity album = Robolectric.buildActivity(ProfileAlbumActivity.class, intent).setup().get();
        Backend.await(() -> album.photos.size() == 2);
        GridView grid = album.gridView.getRefreshableView();
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent viewIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(ProfilePhotoViewActivity.class.getName(), viewIntent.getComponent().getClassName());
        assertEquals(1, viewIntent.getIntExtra("index", 0));

        ProfilePhotoViewActivity viewer = Robolectric.buildActivity(ProfilePhotoViewActivity.class, viewIntent).setup().get();
        TextView title = (TextView) viewer.findViewById(R.id.show_photo_titleCenter);
        TextView likeNum = (TextView) viewer.findViewById(R.id.show_photo_likenum);
        LinearLayout likeUsers = (LinearLayout) viewer.findViewById(R.id.show_photo_userbox);
        viewer.likeButton.performClick();
        Backend.await(() -> likeNum.getText().toString().equals("1人已赞") && likeUsers.getChildCount() == 1);
        assertEquals("2 / 2", title.getText().toString());

        viewer.likeButton.performClick();
        Backend.await(() -> likeNum.getText().toString().equals("0人已赞"));
        assertEquals(View.GONE, viewer.findViewById(R.id.show_photo_user_box).getVisibility());
    }
}
