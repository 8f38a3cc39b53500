/*
 * Starts the share intent held by its QrCodeSaveTask from the adapter's context, and runs on the
 * UI thread.
 */
package com.alnolor.yueyue.ui.adapter;

class ShareLaunchRunnable implements Runnable {

    final QrCodeSaveTask parent;

    ShareLaunchRunnable(QrCodeSaveTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.adapter.context.startActivity(parent.shareIntent);
    }
}
