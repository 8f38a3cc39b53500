/*
 * Hides the floating like icon once its rise-and-fade animation ends, so it no longer sits over
 * the row.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.Animator;
import android.view.View;

class LikeAnimationListener implements Animator.AnimatorListener {
    final BrokeNewsAdapter adapter;
    final View view;

    LikeAnimationListener(BrokeNewsAdapter adapter, View mLikeAnimIcon) {
        this.adapter = adapter;
        this.view = mLikeAnimIcon;
    }

    public void onAnimationStart(Animator arg0) {
        //nothing
    }

    public void onAnimationRepeat(Animator arg0) {
        //nothing
    }

    public void onAnimationEnd(Animator arg0) {
        // Any view animation still attached is dropped before the icon is set to GONE. The start,
        // repeat and cancel callbacks do nothing.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    public void onAnimationCancel(Animator arg0) {
        //nothing
    }
}
