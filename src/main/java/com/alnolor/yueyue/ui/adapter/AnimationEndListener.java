/*
 * Hides a view once an animator finishes: the end callback clears any view animation and sets the
 * view GONE, while start, cancel and repeat do nothing.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.Animator;
import android.view.View;

class AnimationEndListener implements Animator.AnimatorListener
{
    final MyBrokeNewsAdapter adapter;
    final View view;

    AnimationEndListener(MyBrokeNewsAdapter adapter,View view)
    {
        this.adapter = adapter;
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        view.clearAnimation();
        // GONE rather than INVISIBLE, so the floating icon takes no layout space until it is shown
        // again.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
