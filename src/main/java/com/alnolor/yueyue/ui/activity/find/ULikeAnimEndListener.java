/*
 * When a like or dislike fly-out animation ends, clears the top card's animation and rebuilds the
 * cards. Unlike CardResetAnimatorListener, it leaves the card's translation and rotation as they
 * are.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.animation.Animator;

class ULikeAnimEndListener implements Animator.AnimatorListener {

    final FindULike ulike;
    ULikeAnimEndListener(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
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
