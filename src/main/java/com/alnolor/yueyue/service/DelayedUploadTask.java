/*
 * Runnable that starts the held UploadNewsService's next upload by calling uploadNext whenever it
 * runs.
 */
package com.alnolor.yueyue.service;

class DelayedUploadTask implements Runnable {
    final UploadNewsService service;

    DelayedUploadTask(UploadNewsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.uploadNext();
    }
}
