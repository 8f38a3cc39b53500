/*
 * Copies the bundled icon_qr_code_large.png asset into a directory, then starts a share intent on
 * the UI thread once the copy succeeds.
 */
package com.alnolor.yueyue.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.utils.StringUtils2;

import java.io.IOException;

class QrCodeSaveTask implements Runnable {

    final QrCodeClickListener owner;
    final String directory;
    final Intent shareIntent;

    QrCodeSaveTask(QrCodeClickListener owner, String directory, Intent shareIntent) {
        this.owner = owner;
        this.directory = directory;
        this.shareIntent = shareIntent;
    }

    @Override
    public void run() {
        // The adapter's context is cast to Activity for runOnUiThread, so it must be an Activity.
        try {
            // directory is joined to the file name directly, so it must end with a path separator.
            StringUtils2.copyToFile(J_Application.instance.getAssets().open("icon_qr_code_large.png"), directory + "icon_qr_code_large.png");
            ((Activity) owner.adapter.context).runOnUiThread(new ShareLaunchRunnable(QrCodeSaveTask.this));
        } catch (IOException e) {
            // On failure the stack trace is printed and the share intent is never started.
            e.printStackTrace();
        }
    }
}
