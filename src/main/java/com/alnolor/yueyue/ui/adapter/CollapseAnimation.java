/*
 * Shrinks a row's height linearly to nothing over the animation. At the end it hides the view and
 * leaves the measured starting height behind.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

	final LikeHistoryAdapter adapter;
	final View				view;
	final int				height;
	
	CollapseAnimation(LikeHistoryAdapter adapter, View view, int height) {
		this.adapter = adapter;
		this.view = view;
		this.height = height;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			// On the last frame the view is set to GONE instead of height 0, and its layout height
			// stays at the last shrunk value.
			view.setVisibility(View.GONE);
		} else {
			// Example: a height of 120 at time 0.25 gives 120 - 30 = 90.
			view.getLayoutParams().height = height - (int) (height * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
