package com.alnolor.yueyue.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.60f;
    private static final float MIN_ALPHA = 0.7f;

    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale [0.6, 1] linearly onto alpha [0.7, 1]. Scale 0.75 gives (0.15 / 0.4) *
            // 0.3 + 0.7 = 0.8125.
            float alphaFactor = (scaleFactor - MIN_SCALE)/(1-MIN_SCALE)*(1-MIN_ALPHA) + MIN_ALPHA;
            view.setAlpha(alphaFactor);


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
