/*
 * Completes the switch from grid to list when the show animation ends: the list is made visible
 * and the grid hidden with its alpha reset to 1, so it is fully opaque when shown again.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.animation.Animator;
import android.view.View;

/* package */class NearbyShowAnimListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.nearbyListView.setVisibility(View.VISIBLE);

        owner.nearbyGridView.setAlpha(1f);
        owner.nearbyGridView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    NearbyMainFragment owner;

    NearbyShowAnimListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
