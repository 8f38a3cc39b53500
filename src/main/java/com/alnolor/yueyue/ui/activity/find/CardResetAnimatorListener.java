/*
 * When a card's return animation ends, puts the top card of FindULike back at zero translation and
 * rotation, then rebuilds the cards. This means the next card shown is not left shifted or tilted
 * by the drag.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.animation.Animator;

class CardResetAnimatorListener implements Animator.AnimatorListener {

    final FindULike ulike;
    CardResetAnimatorListener(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ulike.topCardLayout.setTranslationX(0);
        ulike.topCardLayout.setTranslationY(0);
        ulike.topCardLayout.setRotation(0);
        ulike.topCardLayout.clearAnimation();
        ulike.updateCards();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
