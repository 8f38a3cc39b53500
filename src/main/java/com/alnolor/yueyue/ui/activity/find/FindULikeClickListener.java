/*
 * Routes clicks on the FindULike screen by view id. The title right button and the empty-state
 * view both open the like history. The two action buttons dislike or like the top user, and the
 * title left button goes back. SafeClickListener calls onSafeClick, where the ids are handled.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.j_libs.listener.SafeClickListener;
import com.alnolor.yueyue.R;

class FindULikeClickListener extends SafeClickListener {

    final FindULike ulike;
    FindULikeClickListener(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public void onSafeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleRightButton:
            case R.id.find_u_fragment_empty:
                intent = new Intent(ulike.mContext, FindULikeHistoryActivity.class);
                ulike.startActivity(intent);
                break;
            case R.id.find_u_not_like_button:
                // The button path passes true and 0. The drag listener passes false and 0 or 1 to
                // the same methods, so these two flags tell the callers apart.
                ulike.dislikeUser(true, 0);
                break;
            case R.id.find_u_like_button:
                ulike.likeUser(true, 0);
                break;
            case R.id.titleLeftButton:
                ulike.onBackPressed();
                break;
        }
    }
}
