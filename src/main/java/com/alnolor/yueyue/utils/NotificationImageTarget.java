/*
 * Glide target that receives a push sender's avatar and then shows the notification. On success it
 * stores the bitmap in NotificationHelper.cachedLargeIcon; on failure it stores the app icon
 * there. Both paths then call dispatchMessage, which reads and clears that field.
 */
package com.alnolor.yueyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnolor.j_libs.AppContext;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.push.parser.BasePushParser;

final class NotificationImageTarget extends SimpleTarget {

    final BasePushParser message;

    NotificationImageTarget(int width, int height, BasePushParser message) {
        super(width, height);
        this.message = message;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The raw cast holds because the request was built with asBitmap().
        applyBitmap((Bitmap) resource, glideAnimation);
    }

    public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        // The icon must be stored before dispatching, since dispatchMessage reads it once and then
        // clears it.
        NotificationHelper.cachedLargeIcon = bitmap;
        NotificationHelper.dispatchMessage(message.message);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        NotificationHelper.cachedLargeIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.app_icon);
        NotificationHelper.dispatchMessage(message.message);
    }
}
