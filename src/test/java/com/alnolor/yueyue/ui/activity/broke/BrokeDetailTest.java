package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.adapter.BrokeCommentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;
import standin.backend.Store;

/**
 * 爆料详情：内容、喜欢与取消、评论、回复、长按删除自己的评论、举报评论；看大图、联系Ta、右上角菜单（举报、分享、编辑、删除）；评论分页、已删除的爆料
 */
@RunWith(RobolectricTestRunner.class)
public class BrokeDetailTest {

    /**
     * 分享替身的记录是静态的，不留给别的测试
     */
    @After
    public void clearShares() {
        cn.sharesdk.framework.ShareSDK.getShared().clear();
    }

    static BrokeCommentAdapter comments(BrokeNewsDetailActivity detail) {
        ListView list = (ListView) detail.findViewById(R.id.broke_news_detail_list);
        return (BrokeCommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static View commentView(BrokeNewsDetailActivity detail, int i) {
        return comments(detail).getView(i, null, (ListView) detail.findViewById(R.id.broke_news_detail_list));
    }

    static void send(BrokeNewsDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.input_msg_text)).setText(text);
        detail.findViewById(R.id.btn_setting_msg).performClick();
    }

    @Test
    public void likeCommentReplyDeleteAndReport() {
        BackendServer server = Backend.start();
        Store.User author = server.store.newUser("13800000001");
        author.nick = "小王";
        BrokeEndpoints.Post post = BrokeTestPosts.post(server, author, 100, "爱吐槽的他", "吐槽");
        Store.User me = Backend.signIn(server, "13800000002", "我");

        BrokeNewsDetailActivity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", post.broId)).setup().get();
        TextView introduce = (TextView) detail.findViewById(R.id.broke_news_detail_header_introduce);
        Backend.await(() -> "爱吐槽的他".equals(introduce.getText().toString()));

        // 喜欢，再取消
        TextView likeCount = (TextView) detail.findViewById(R.id.broke_news_detail_header_btn_like);
        detail.findViewById(R.id.broke_news_detail_header_like_box).performClick();
        assertEquals("1", likeCount.getText().toString());
        Backend.await(() -> post.likes.contains(me.uid));
        assertTrue(((TextView) detail.findViewById(R.id.broke_news_detail_header_fans)).getText().toString().contains("我"));
        detail.findViewById(R.id.broke_news_detail_header_like_box).performClick();
        Backend.await(() -> post.likes.isEmpty());
        assertEquals("0", likeCount.getText().toString());

        // 评论
        send(detail, "真不错");
        Backend.await(() -> comments(detail).getCount() == 1);
        assertEquals("真不错", post.comments.get(0).content);
        assertEquals("1", ((TextView) detail.findViewById(R.id.broke_news_detail_header_btn_comment)).getText().toString());

        // 点评论内容回复
        commentView(detail, 0).findViewById(R.id.item_broke_news_detail_comment_comment).performClick();
        assertEquals("回复：我", ((EditText) detail.findViewById(R.id.input_msg_text)).getHint().toString());
        send(detail, "谢谢");
        Backend.await(() -> comments(detail).getCount() == 2);
        assertEquals(Long.valueOf(me.uid), post.comments.get(0).replyUid);
        assertTrue(((TextView) commentView(detail, 0).findViewById(R.id.item_broke_news_detail_comment_nick))
                .getText().toString().contains("回复"));

        // 长按删除自己的评论
        commentView(detail, 1).findViewById(R.id.item_broke_news_detail_comment_comment).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> comments(detail).getCount() == 1);
        assertEquals(1, post.comments.size());
        assertEquals("谢谢", ((BrokeNewsBean.CommentEntity) comments(detail).getItem(0)).getContent());

        // 举报评论
        commentView(detail, 0).findViewById(R.id.item_broke_news_detail_comment_report).performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_report_list);
        shadowOf(reasons).performItemClick(1);
        BrokeEndpoints broke = BrokeEndpoints.of(server);
        Backend.await(() -> broke.reports.size() == 1);
        assertEquals("5", broke.reports.get(0).get("type"));
        assertEquals(String.valueOf(post.comments.get(0).id), broke.reports.get(0).get("comment_id"));
        assertFalse(detail.isFinishing());
    }

    static View menuItem(String text) {
        android.widget.LinearLayout box = (android.widget.LinearLayout) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.dialog_top_right_box);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (((TextView) box.getChildAt(i)).getText().toString().equals(text)) {
                return box.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void menusPhotosAndContact() {
        BackendServer server = Backend.start();
        Store.User other = server.store.newUser("13800000001");
        other.nick = "小王";
        BrokeEndpoints.Post his = BrokeTestPosts.post(server, other, 100, "爱吐槽的他", "吐槽");
        Store.User me = Backend.signIn(server, "13800000002", "我");
        BrokeEndpoints.Post mine = BrokeTestPosts.post(server, me, 200, "我的爆料", "晒照");
        BrokeEndpoints broke = BrokeEndpoints.of(server);

        // 别人的爆料：看大图、联系Ta、举报
        BrokeNewsDetailActivity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", his.broId)).setup().get();
        android.support.v4.view.ViewPager photos = (android.support.v4.view.ViewPager)
                detail.findViewById(R.id.broke_news_detail_header_photos_view_pager);
        Backend.await(() -> photos.getAdapter().getCount() == 1
                && ((android.support.v4.app.FragmentPagerAdapter) photos.getAdapter()).getItem(0).getView() != null);
        ((android.support.v4.app.FragmentPagerAdapter) photos.getAdapter()).getItem(0).getView().performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity", viewer.getComponent().getClassName());
        assertEquals(1, ((java.util.ArrayList<?>) viewer.getSerializableExtra("photoInfo")).size());

        detail.findViewById(R.id.broke_news_detail_header_contact_box).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(String.valueOf(other.uid), chat.getStringExtra("oid"));
        Backend.await(() -> his.contacts.containsKey(me.uid));

        detail.titleRightButton.performClick();
        menuItem("举报").performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_report_list);
        shadowOf(reasons).performItemClick(0);
        Backend.await(() -> broke.reports.size() == 1);
        assertEquals("4", broke.reports.get(0).get("type"));
        assertEquals(String.valueOf(his.broId), broke.reports.get(0).get("bro_id"));
        Backend.await(() -> "举报成功，我们会尽快处理".equals(com.alnolor.yueyue.testing.Screens.latestToast()));

        // 分享到微信好友
        cn.sharesdk.framework.ShareSDK.getShared().clear();
        detail.titleRightButton.performClick();
        menuItem("分享").performClick();
        android.widget.GridView platforms = (android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_pop_grid);
        shadowOf(platforms).performItemClick(0);
        Backend.await(() -> "分享成功".equals(com.alnolor.yueyue.testing.Screens.latestToast()));
        assertEquals(1, cn.sharesdk.framework.ShareSDK.getShared().size());
        assertEquals("爱吐槽的他", ((com.alnolor.yueyue.managers.share.ShareContent)
                cn.sharesdk.framework.ShareSDK.getShared().get(0)[1]).text);

        // 自己的爆料：编辑、删除
        BrokeNewsDetailActivity own = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", mine.broId)).setup().get();
        TextView introduce = (TextView) own.findViewById(R.id.broke_news_detail_header_introduce);
        Backend.await(() -> "我的爆料".equals(introduce.getText().toString()));
        own.titleRightButton.performClick();
        menuItem("编辑").performClick();
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(CreateBrokeTheNewsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(mine.broId), ((BrokeNewsBean) edit.getSerializableExtra("ext")).getBro_id());

        own.titleRightButton.performClick();
        menuItem("删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(own::isFinishing);
        assertFalse(broke.posts.contains(mine));
    }

    @Test
    public void commentPagesAndDeletedPost() {
        BackendServer server = Backend.start();
        Store.User author = server.store.newUser("13800000001");
        author.nick = "小王";
        BrokeEndpoints.Post post = BrokeTestPosts.post(server, author, 100, "爱吐槽的他", "吐槽");
        for (int i = 1; i <= 12; i++) {
            BrokeEndpoints.Comment comment = new BrokeEndpoints.Comment();
            comment.id = i;
            comment.uid = author.uid;
            comment.content = "评论" + i;
            post.comments.add(0, comment);
        }
        Backend.signIn(server, "13800000002", "我");

        // 先加载 5 条，之后每次 10 条，到底后提示没有更多
        BrokeNewsDetailActivity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", post.broId)).setup().get();
        Backend.await(() -> comments(detail).getCount() == 5);
        assertEquals("评论12", ((BrokeNewsBean.CommentEntity) comments(detail).getItem(0)).getContent());
        View more = detail.findViewById(R.id.footer_load_listview_footer_box);
        more.performClick();
        Backend.await(() -> comments(detail).getCount() == 10);
        more.performClick();
        Backend.await(() -> comments(detail).getCount() == 12);
        assertEquals("评论1", ((BrokeNewsBean.CommentEntity) comments(detail).getItem(11)).getContent());
        more.performClick();
        assertEquals(detail.getString(R.string.noMore),
                ((TextView) detail.findViewById(R.id.footer_load_listview_text)).getText().toString());

        // 已删除的爆料：提示后关闭
        BrokeNewsDetailActivity gone = Robolectric.buildActivity(BrokeNewsDetailActivity.class,
                new Intent().putExtra("bro_id", 999L)).setup().get();
        Backend.await(gone::isFinishing);
        assertEquals(gone.getString(R.string.broke_has_delete), com.alnolor.yueyue.testing.Screens.latestToast());
    }
}
