/*
 * Runnable that calls onError on the listener held by the given HttpCallback when run.
 */
package com.alnolor.j_libs.managers;

class FailureRunnable implements Runnable {

    final HttpCallback wrapper;

    FailureRunnable(HttpCallback wrapper) {
        this.wrapper = wrapper;
    }

    public void run() {
        this.wrapper.callback.onError();
    }
}
