package com.alnolor.yueyue.ui.activity.broke;

import java.util.Arrays;

import standin.backend.BackendServer;
import standin.backend.BrokeEndpoints;
import standin.backend.Store;

/**
 * 测试用：在服务器替身上放爆料
 */
final class BrokeTestPosts {

    private BrokeTestPosts() {
    }

    /**
     * 某人发布的一条带一张照片的爆料（time 为发布时间，秒）
     */
    static BrokeEndpoints.Post post(BackendServer server, Store.User author, long time, String content, String... labels) {
        BrokeEndpoints broke = BrokeEndpoints.of(server);
        BrokeEndpoints.Post post = new BrokeEndpoints.Post();
        post.uid = author.uid;
        post.content = content;
        post.labels.addAll(Arrays.asList(labels));
        post.pids.add(server.store.saveFile("p.png", new byte[]{1, 2, 3}).id);
        post.time = time;
        post.broId = 1000 + broke.posts.size();
        broke.posts.add(0, post);
        return post;
    }
}
