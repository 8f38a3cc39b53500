/*
 * Request callback holding one photo load's context, photo and UI handler. Each onComplete starts
 * a new thread running PhotoLoadRunnable, which reads these fields, so the fetch stays off the
 * calling thread.
 */
package com.alnolor.yueyue.utils;

import android.content.Context;
import android.os.Handler;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;

final class PhotoLoadTask implements HttpManager.RequestCallback
{
    final Context context;
    final PhotoInfoBean photo;
    final Handler handler;

    PhotoLoadTask(Context context, PhotoInfoBean photo, Handler uiHandler) {
        this.context = context;
        this.photo = photo;
        this.handler = uiHandler;
    }

    @Override
    public void onComplete() {
        // A failure to start the thread is only printed; the caller is not told.
        try {
            Thread thread = new Thread(new PhotoLoadRunnable(this));
            thread.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
