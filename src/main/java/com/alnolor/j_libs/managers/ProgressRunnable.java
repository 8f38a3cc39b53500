package com.alnolor.j_libs.managers;

/**
 * Holds one snapshot of progress values and passes them unchanged to the forwarder's listener
 * onLoading when run. The values are fixed at construction, so later progress cannot alter an
 * update that is already queued.
 */
class ProgressRunnable implements Runnable {
    final ProgressForwarder forwarder;

    final long transferred;

    final long total;

    final boolean finished;

    ProgressRunnable(ProgressForwarder forwarder, long transferred, long total, boolean finished) {
        this.forwarder = forwarder;
        this.transferred = transferred;
        this.total = total;
        this.finished = finished;
    }

    public void run() {
        this.forwarder.listener.onLoading(this.transferred, this.total, this.finished);
    }
}
