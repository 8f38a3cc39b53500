/*
 * Puts the top card back in place after its animation ends and asks FindULike to refresh the
 * cards; the start, cancel and repeat callbacks are empty.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.animation.Animator;

class FindULikeAnimatorListener implements Animator.AnimatorListener {
    final FindULike findULike;

    FindULikeAnimatorListener(final FindULike findULike) {
        this.findULike = findULike;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        findULike.topCardLayout.setTranslationX(0);
        findULike.topCardLayout.setTranslationY(0);
        findULike.topCardLayout.setRotation(0f);
        // Position and rotation are zeroed before updateCards, so the refreshed top card is drawn
        // at rest rather than where the swipe left it.
        findULike.topCardLayout.clearAnimation();
        findULike.updateCards();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
