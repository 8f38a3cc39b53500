/*
 * Grows a view's height from zero toward targetHeight as the animation runs, then tells the
 * optional listener the view is VISIBLE; the view's own visibility is never changed here.
 */
package com.alnolor.yueyue.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View view;
    final int targetHeight;
    final StringUtils2.SortChangeListener callback;

    ExpandAnimation(View view,int targetHeight,StringUtils2.SortChangeListener callback){
        this.view = view;
        this.targetHeight = targetHeight;
        this.callback = callback;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: targetHeight 300 at time 0.5 gives 150; the final frame uses WRAP_CONTENT, so
        // the content, not targetHeight, decides the end height.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
        if(interpolatedTime==1&&null!=callback){
            callback.onVisibilityChanged(View.VISIBLE,view.getId());
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
