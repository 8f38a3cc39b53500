/*
 * Receives download progress from whatever thread reports it. Each update is posted to the
 * loader's handler as a ProgressRunnable holding the transferred, total and finished values, so
 * the listener sees updates on that handler's thread.
 */
package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.net.http.body.progress.DownloadProgress;

class ProgressForwarder implements DownloadProgress.ProgressListener {

    final HttpManager loader;

    final HttpManager.LoadListener listener;

    ProgressForwarder(HttpManager loader, HttpManager.LoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onProgress(long transferred, long total, boolean finished) {
        this.loader.handler.post(new ProgressRunnable(this, transferred, total, finished));
    }
}
