/*
 * Hides the like animation view once its animator ends: it clears any view animation and sets the
 * view to GONE, so it stops taking layout space. Start, cancel and repeat events are ignored.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.animation.Animator;
import android.view.View;

class BrokeDetailFadeOutListener implements Animator.AnimatorListener {
    final BrokeNewsDetailFragment fragment;
    BrokeDetailFadeOutListener(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.likeAnimView.clearAnimation();
        fragment.likeAnimView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
