package com.alnolor.yueyue.ui.adapter;

import android.animation.Animator;
import android.view.View;

class AnimationEndListener implements Animator.AnimatorListener
{
    final BrokeNewsAdapter2 adapter;
    final View view;

    AnimationEndListener(BrokeNewsAdapter2 adapter,View view)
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
