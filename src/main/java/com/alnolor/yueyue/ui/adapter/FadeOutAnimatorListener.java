/*
 * Animator listener that, when an animation ends, hides the given view and moves it to targetY;
 * start, cancel and repeat events do nothing here.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.Animator;
import android.view.View;

class FadeOutAnimatorListener implements Animator.AnimatorListener {
    final NewsAdapter adapter;
    final View view;
    final float targetY;

    FadeOutAnimatorListener(NewsAdapter adapter,View view,float targetY){
        this.adapter = adapter;
        this.view = view;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view becomes GONE before its Y is set, so the jump back to targetY is never drawn.
        view.clearAnimation();
        view.setVisibility(View.GONE);
        view.setY(targetY);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
