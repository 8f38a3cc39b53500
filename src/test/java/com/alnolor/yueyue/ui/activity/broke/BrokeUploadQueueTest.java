package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;
import standin.backend.Store;

/**
 * 上传队列的规则：照片传不上去的爆料留在本地队列，下次发布成功后一并补发；修改被拒时报告原因
 */
@RunWith(RobolectricTestRunner.class)
public class BrokeUploadQueueTest {

    static CreateBrokeTheNewsActivity fill(File photo, String text) {
        CreateBrokeTheNewsActivity create = Robolectric.buildActivity(CreateBrokeTheNewsActivity.class).setup().get();
        CreateBrokeTest.awaitTags(create);
        CreateBrokeTest.pickFromAlbum(create, create.findViewById(R.id.create_broke_the_news_add_photo_large_btn), photo);
        ((EditText) create.findViewById(R.id.create_broke_the_news_introduce)).setText(text);
        return create;
    }

    @Test
    public void failedPhotoKeepsPostQueued() throws IOException {
        BackendServer server = Backend.start();
        DatabaseHolder.closeDatabase();
        Backend.signIn(server, "13800000002", "我");
        BrokeEndpoints broke = BrokeEndpoints.of(server);

        // 空文件：服务器拒收照片
        File broken = CreateBrokeTest.photo("broken.png");
        new FileOutputStream(broken).close();
        fill(broken, "第一条").titleRightButton.performClick();
        CreateBrokeTest.runUploadService();
        Backend.await(() -> {
            synchronized (server.store) {
                return server.store.files.values().stream().anyMatch(f -> f.name.equals("broken.png"));
            }
        });
        assertTrue(broke.posts.isEmpty());
        assertEquals(1, DatabaseHolder.getDatabase().queryBrokeNews().size());

        // 照片修好后再发一条：发布成功后队列里的第一条也发出去
        CreateBrokeTest.photo("broken.png");
        fill(CreateBrokeTest.photo("b.png"), "第二条").titleRightButton.performClick();
        CreateBrokeTest.runUploadService();
        Backend.await(() -> broke.posts.size() == 2);
        Backend.await(() -> DatabaseHolder.getDatabase().queryBrokeNews().isEmpty());
        assertEquals("第二条", broke.posts.get(1).content);
        assertEquals("第一条", broke.posts.get(0).content);
    }

    @Test
    public void refusedEditReportsAndKeepsScreen() {
        BackendServer server = Backend.start();
        DatabaseHolder.closeDatabase();
        Store.User me = Backend.signIn(server, "13800000002", "我");
        BrokeEndpoints.Post mine = BrokeTestPosts.post(server, me, 100, "我的爆料", "晒照");

        // 从详情进入编辑
        BrokeNewsDetailActivity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", mine.broId)).setup().get();
        Backend.await(() -> "我的爆料".equals(((android.widget.TextView) detail.findViewById(R.id.broke_news_detail_header_introduce)).getText().toString()));
        detail.titleRightButton.performClick();
        BrokeDetailTest.menuItem("编辑").performClick();
        CreateBrokeTheNewsActivity edit = (CreateBrokeTheNewsActivity) Screens.next(detail);
        EditText text = (EditText) edit.findViewById(R.id.create_broke_the_news_introduce);
        assertEquals("我的爆料", text.getText().toString());

        // 含敏感词：服务器拒绝，报告原因，界面留着
        text.setText("来赌博吧");
        edit.titleRightButton.performClick();
        CreateBrokeTest.runUploadService();
        Backend.await(() -> edit.getString(R.string.create_broke_news_contain_keywords).equals(Screens.latestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("我的爆料", mine.content);

        text.setText("改过的爆料");
        edit.titleRightButton.performClick();
        CreateBrokeTest.runUploadService();
        Backend.await(edit::isFinishing);
        assertEquals("改过的爆料", mine.content);
        assertEquals(edit.getString(R.string.publish_succeed), Screens.latestToast());
        // 详情随之更新
        Backend.await(() -> "改过的爆料".equals(((android.widget.TextView) detail.findViewById(R.id.broke_news_detail_header_introduce)).getText().toString()));
        assertEquals(String.valueOf(mine.broId), ((BrokeNewsBean) edit.getIntent().getSerializableExtra("ext")).getBro_id());
    }
}
