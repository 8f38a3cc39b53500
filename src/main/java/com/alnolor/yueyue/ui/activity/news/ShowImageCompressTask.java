/*
 * Runs on the background thread that the submit listener starts, compressing the selected images
 * to the screen's width and height and posting the result through imageProcessor.
 */
package com.alnolor.yueyue.ui.activity.news;

class ShowImageCompressTask implements Runnable {
    final ShowImageSubmitClickListener listener;

    ShowImageCompressTask(ShowImageSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //执行照片压缩
        listener.activity.imageProcessor.compressAndPost(listener.activity.selectedImages, listener.activity.GLOBAL_SCREEN_WIDTH, listener.activity.GLOBAL_SCREEN_HEIGHT);
    }
}
