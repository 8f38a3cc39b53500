/*
 * Runs on the worker thread that PhotoLoadTask starts: it fetches the bitmap for the task's photo
 * URL and passes it, with the URL and the task's handler, to the registry store's saveBitmap.
 */
package com.alnolor.yueyue.utils;

import android.graphics.Bitmap;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.J_Application;

class PhotoLoadRunnable implements Runnable {
    final PhotoLoadTask task;

    PhotoLoadRunnable(PhotoLoadTask task){
        this.task = task;
    }
    @Override
    public void run() {
        Bitmap bitmap = null;
        bitmap = HttpManager.getInstance().getBitmap(task.context, task.photo.url);
        ManagerRegistry.getInstance().getStore().saveBitmap(J_Application.instance, bitmap, task.photo.url, task.handler);
    }
}
