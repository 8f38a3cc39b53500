/*
 * Runnable that calls the stored listener's onError on whichever thread runs it, typically after
 * being posted to a Handler.
 */
package com.alnolor.j_libs.managers;

class ErrorNotifier implements Runnable {

    final HttpManager loader;

    final HttpManager.LoadListener listener;

    ErrorNotifier(HttpManager loader, HttpManager.LoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    public void run() {
        this.listener.onError();
    }
}
