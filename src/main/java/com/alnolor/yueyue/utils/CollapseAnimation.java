/*
 * Shrinks a view's height from startHeight toward zero as the animation runs, then on the last
 * frame sets it GONE and reports that through the optional listener with the view's id.
 */
package com.alnolor.yueyue.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View view;
    final StringUtils2.SortChangeListener callback;
    final int startHeight;

    CollapseAnimation(View view,StringUtils2.SortChangeListener callback,int startHeight){
        this.view = view;
        this.callback = callback;
        this.startHeight = startHeight;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            if(null!=callback){
                callback.onVisibilityChanged(View.GONE, view.getId());
            }
        } else {
            // Height falls linearly with time, e.g. startHeight 200 at time 0.25 gives 200 - 50 =
            // 150.
            view.getLayoutParams().height = startHeight
                    - (int) (startHeight* interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
