package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.service.UploadBrokeNewsService;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.BaseActivity;
import com.alnolor.yueyue.ui.dialog.BrokeNewsAddTagDialog;
import com.alnolor.yueyue.ui.fragment.broke.BrokeListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.alnolor.yueyue.testing.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;

/**
 * 发布爆料：发布前的检查，照片与标签，本地保存后由上传服务发布，出现在“最新”和详情里
 */
@RunWith(RobolectricTestRunner.class)
public class CreateBrokeTest {

    /**
     * 相册选回的一张照片（测试的图片文件）
     */
    static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * 点“添加照片”、选相册，把 file 作为相册的结果带回
     */
    static void pickFromAlbum(CreateBrokeTheNewsActivity create, View addButton, File file) {
        addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_select_album).performClick();
        Intent scan = shadowOf(create).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getAbsolutePath());
        shadowOf(create).receiveResult(scan, 100, new Intent().putStringArrayListExtra("show_image_result_data", chosen));
    }

    /**
     * 等服务器推荐的标签预选上（每个标签带删除按钮）
     */
    static void awaitTags(CreateBrokeTheNewsActivity create) {
        Backend.await(() -> {
            int tags = 0;
            for (View v : create.findViewById(R.id.create_broke_the_news_tags).getTouchables()) {
                if (v.getId() == R.id.item_tag_close) {
                    tags++;
                }
            }
            return tags == 3;
        });
    }

    /**
     * 运行界面启动的上传服务
     */
    static void runUploadService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadBrokeNewsService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UploadBrokeNewsService.class, started).create().startCommand(0, 1);
    }

    static BrokeNewsBean item(ListView list, int i) {
        return (BrokeNewsBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    @Test
    public void checkedPostIsQueuedUploadedAndListed() throws IOException {
        BackendServer server = Backend.start();
        DatabaseHolder.closeDatabase();
        Backend.signIn(server, "13800000002", "我");
        BrokeEndpoints broke = BrokeEndpoints.of(server);

        // “最新”列表
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BrokeListFragment latest = BrokeListFragment.newInstance("new");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, latest).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        latest.setUserVisibleHint(true);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.discloseMainListView)).getRefreshableView();

        CreateBrokeTheNewsActivity create = Robolectric.buildActivity(CreateBrokeTheNewsActivity.class).setup().get();
        // 服务器的标签里随机预选三个
        awaitTags(create);

        // 没有照片
        create.titleRightButton.performClick();
        assertEquals(create.getString(R.string.at_least_one_photo), Screens.latestToast());

        pickFromAlbum(create, create.findViewById(R.id.create_broke_the_news_add_photo_large_btn), photo("a.png"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_broke_the_news_add_photo).getVisibility());

        // 没有内容
        create.titleRightButton.performClick();
        assertEquals(create.getString(R.string.broke_news_introduce_more_content), Screens.latestToast());

        // 手动添加一个标签
        TextView manual = null;
        for (View v : create.findViewById(R.id.create_broke_the_news_tags).getTouchables()) {
            if (v instanceof TextView && "手动添加".equals(((TextView) v).getText().toString())) {
                manual = (TextView) v;
            }
        }
        manual.performClick();
        create.newsFragment.getChildFragmentManager().executePendingTransactions();
        BrokeNewsAddTagDialog tagDialog = (BrokeNewsAddTagDialog) create.newsFragment.getChildFragmentManager()
                .findFragmentByTag(BrokeNewsAddTagDialog.class.getSimpleName());
        ((EditText) tagDialog.getView().findViewById(R.id.add_tag_input_tag)).setText("我的标签");
        tagDialog.getView().findViewById(R.id.add_tag_ok_btn).performClick();

        ((EditText) create.findViewById(R.id.create_broke_the_news_introduce)).setText("会做饭的她");
        create.titleRightButton.performClick();
        assertTrue(create.isFinishing());

        // 未发出的爆料先出现在“最新”
        Backend.await(() -> list.getAdapter().getCount() > 0 && item(list, 0).broke_type == 1);
        assertEquals("会做饭的她", item(list, 0).getContent());

        runUploadService();
        Backend.await(() -> broke.posts.size() == 1);
        BrokeEndpoints.Post post = broke.posts.get(0);
        assertEquals("会做饭的她", post.content);
        assertEquals(1, post.pids.size());
        assertEquals(4, post.labels.size());
        assertTrue(post.labels.contains("我的标签"));

        // 发布成功后列表刷新为服务器上的爆料，本地队列已清空
        Backend.await(() -> list.getAdapter().getCount() > 0 && item(list, 0).broke_type == 0);
        assertEquals(String.valueOf(post.broId), item(list, 0).getBro_id());
        assertEquals(0, DatabaseHolder.getDatabase().queryBrokeNews().size());

        // 从列表打开详情
        list.performItemClick(list.getChildAt(0), list.getHeaderViewsCount(), 0);
        Activity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView introduce = (TextView) detail.findViewById(R.id.broke_news_detail_header_introduce);
        Backend.await(() -> "会做饭的她".equals(introduce.getText().toString()));
    }
}
