/*
 * Completes the switch from list to grid when the hide animation ends: the list is made invisible,
 * its alpha restored, and the grid shown. The start, cancel and repeat callbacks do nothing.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.animation.Animator;
import android.view.View;

/* package */class NearbyHideAnimListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Alpha is reset to 1 before hiding so the list is fully opaque the next time it is shown.
        owner.nearbyListView.setAlpha(1f);
        owner.nearbyListView.setVisibility(View.INVISIBLE);
        //显示grid
        owner.nearbyGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    NearbyMainFragment owner;

    NearbyHideAnimListener(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
