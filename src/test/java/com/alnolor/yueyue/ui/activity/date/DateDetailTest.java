package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 约会详情：喜欢与取消、发起人资料与商家网页；评论、回复、长按删除自己的评论
 */
@RunWith(RobolectricTestRunner.class)
public class DateDetailTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static String text(DateDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static void send(DateDetailActivity detail, String content) {
        ShadowToast.reset();
        ((EditText) detail.findViewById(R.id.input_msg_text)).setText(content);
        detail.findViewById(R.id.btn_setting_msg).performClick();
        Backend.await(() -> detail.findViewById(R.id.dateDetailApplyCommentBox).getVisibility() == View.GONE
                && "发布评论成功".equals(Screens.latestToast()));
    }

    private static ListView openComments(DateDetailActivity detail, int count) {
        detail.findViewById(R.id.dateDetailTab2).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.dateDetailTabLv2);
        Backend.await(() -> comments.getChildCount() - comments.getFooterViewsCount() == count);
        return comments;
    }

    @Test
    public void likeUnlikeCreatorProfileAndShopPage() {
        server = Backend.start();
        Store.User creator = DateTesting.user(server, "13900000010", "小红", 0, 0);
        DateTesting.createDate(server, creator, "看电影", 0);
        Store.User me = DateTesting.user(server, "13900000011", "小明", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());
        assertEquals("小红", text(detail, R.id.itemDateNick));

        detail.titleRightButton.performClick();
        assertEquals("喜欢过 小明", text(detail, R.id.dateDetailLikeUser));
        DateDetailActivity again = DateTesting.reopen(detail);
        Backend.await(() -> "喜欢过 小明".equals(text(again, R.id.dateDetailLikeUser)));

        again.titleRightButton.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.dateDetailLikeUser).getVisibility());
        DateDetailActivity third = DateTesting.reopen(again);
        assertEquals(View.GONE, third.findViewById(R.id.dateDetailLikeUser).getVisibility());

        third.findViewById(R.id.itemDateAvatar).performClick();
        Intent profile = Shadows.shadowOf(third).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(creator.uid, profile.getLongExtra("uid", 0));
        third.findViewById(R.id.dateDetailShopBox).performClick();
        Intent shop = Shadows.shadowOf(third).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("params_url").startsWith("/files/"));
    }

    @Test
    public void commentReplyAndDeleteOwnComment() {
        server = Backend.start();
        Store.User creator = DateTesting.user(server, "13900000020", "小红", 0, 0);
        DateTesting.createDate(server, creator, "看电影", 0);
        Store.User me = DateTesting.user(server, "13900000021", "小明", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());

        // 评论
        detail.findViewById(R.id.dateDetailCommentBtnBig).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dateDetailApplyCommentBox).getVisibility());
        send(detail, "几点见？");
        assertEquals("评论 1", text(detail, R.id.dateDetailTab2));

        // 发起人回复这条评论
        Backend.signIn(server, creator.mobile, creator.nick);
        DateDetailActivity mine = DateTesting.reopen(detail);
        ListView comments = openComments(mine, 1);
        comments.getChildAt(0).findViewById(R.id.itemDateCommReply).performClick();
        EditText input = (EditText) mine.findViewById(R.id.input_msg_text);
        Backend.await(() -> input.getHint() != null && "回复 小明 的评论".equals(input.getHint().toString()));
        send(mine, "七点");
        assertEquals("评论 2", text(mine, R.id.dateDetailTab2));
        ListView replied = openComments(DateTesting.reopen(mine), 2);
        assertEquals("小红 回复 小明 ", ((TextView) replied.getChildAt(0).findViewById(R.id.itemDateCommNick)).getText().toString());

        // 评论者长按自己的评论删除；长按别人的评论没有反应
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity again = DateTesting.reopen(detail);
        ListView list = openComments(again, 2);
        ShadowAlertDialog.reset();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "评论 1".equals(text(again, R.id.dateDetailTab2)));
        openComments(DateTesting.reopen(again), 1);
    }

    @Test
    public void chosenApplicantOfAnEndedFreeDateComments() {
        server = Backend.start();
        Store.User creator = DateTesting.user(server, "13900000022", "小红", 0, 0);
        DateTesting.createDate(server, creator, "看电影", 0);
        Store.User me = DateTesting.user(server, "13900000023", "小明", 1, 0);
        DateTesting.apply(server, me, "1", 0);
        DateTesting.choose(server, creator, "1", me);
        Backend.signIn(server, me.mobile, me.nick);
        DateDetailActivity detail = DateTesting.openFirstDetail(DateTesting.openDateTab());

        View comment = detail.findViewById(R.id.dateDetailCommentBtnSmall2);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dateDetailApplyCommentBox).getVisibility());
    }
}
