/*
 * Builds 90x90 thumbnails for the list under path through StringUtils2, then counts the latch down
 * so a waiting thread can tell this task has finished.
 */
package com.alnolor.yueyue.utils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

final class ThumbnailTask implements Runnable
{
    final ArrayList list;
    final String path;
    final CountDownLatch latch;

    ThumbnailTask(ArrayList list, String path, CountDownLatch latch) {
        this.list = list;
        this.path = path;
        this.latch = latch;
    }

    @Override
    public void run() {
        StringUtils2.createThumbnails(list,path, 90, 90);
        latch.countDown();
    }
}
