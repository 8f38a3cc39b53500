package com.alnolor.yueyue.ui.activity.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.NewsEndpoints;
import standin.backend.Store;

/**
 * 动态详情：显示动态与评论，可评论，点一条评论回复它
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commentAndReplyOnTheDetail() {
        server = Backend.start();
        Store.User me = Backend.signIn(server, "13800000091", "我");
        Store.User friend = server.store.newUser("13800000092");
        friend.nick = "小明";
        me.friends.add(friend.uid);
        NewsEndpoints.Post post = new NewsEndpoints.Post();
        post.feedId = 5;
        post.uid = friend.uid;
        post.content = "新开的咖啡馆";
        NewsEndpoints.of(server).posts.add(post);

        NewsDetailActivity detail = Screens.launch(NewsDetailActivity.class, new Intent().putExtra("feedId", 5));
        Backend.await(() -> Screens.visibleTexts(detail).contains("新开的咖啡馆"));

        detail.inputText.setText("在哪里");
        detail.findViewById(R.id.newsDetailSend).performClick();
        Backend.await(() -> detail.comments.size() == 1);
        assertEquals("在哪里", post.comments.get(0).content);

        // 点评论回复它
        ListView list = (ListView) detail.findViewById(R.id.newsDetailCommentList);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.itemCommentContent).performClick();
        Backend.await(() -> "回复我:".equals(String.valueOf(detail.inputText.getHint())));
        detail.inputText.setText("一起去");
        detail.findViewById(R.id.newsDetailSend).performClick();
        Backend.await(() -> detail.comments.size() == 2);
        assertEquals(post.comments.get(0).id, post.comments.get(1).reply.id);
        assertEquals(me.uid, detail.comments.get(1).replyUid);
    }
}
