/*
 * Finishes an animated row removal in the like-history list. When the collapse ends, it deletes
 * the item at the saved position, marks the row's holder removed and redraws, so getView inflates
 * a new row instead of reusing the collapsed one.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;
import android.view.animation.Animation;

class RemoveAnimationListener implements Animation.AnimationListener {

	final LikeHistoryAdapter adapter;
	final int			position;
	final View				itemView;

	RemoveAnimationListener(LikeHistoryAdapter adapter, int position, View itemView) {
		this.adapter = adapter;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Removes by the index saved at the start, so the list must not shift during the 300 ms
		// collapse.
		adapter.likeUsers.remove(position);
		((LikeHistoryAdapter.ViewHolder) itemView.getTag()).removed = true;
		// Redrawing after the mark ensures getView sees removed and rebuilds that row.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
