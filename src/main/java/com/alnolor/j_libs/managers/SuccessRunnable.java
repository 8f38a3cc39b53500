/*
 * Runnable that passes the response body text, already read on the network thread, to the
 * listener's onfinishLoading when run.
 */
package com.alnolor.j_libs.managers;

class SuccessRunnable implements Runnable {
    final HttpCallback wrapper;

    final String body;

    SuccessRunnable(HttpCallback wrapper, String body) {
        this.wrapper = wrapper;
        this.body = body;
    }

    public void run() {
        this.wrapper.callback.onfinishLoading(this.body);
    }
}
