/*
 * Drags the FindULike top card with the finger and decides what happens on release. A still
 * release opens the first user's profile. A release far enough left dislikes, far enough right
 * likes, and anything else resets the card. During the drag the offset moves and tilts the card,
 * shows the hover, and disables the button for the opposite direction.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class ULikeCardDragTouchListener implements View.OnTouchListener {

    final FindULike ulike;
    int downX, downY;

    ULikeCardDragTouchListener(FindULike ulike) {
        this.ulike = ulike;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The last raw position is stored so each move adds only the change since the
                // previous event. It is updated again at the end of every move.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;
                // The offsets are kept on FindULike, not on this listener, so other code such as
                // resetTopCard can see and change them between drags.
                ulike.dragOffsetX += moveX;
                ulike.dragOffsetY += moveY;
                // The tilt grows with the horizontal offset and stays under 90 degrees. For
                // example, an offset of 700 gives atan(0.5), about 26.6 degrees, and 1400 gives 45
                // degrees. A leftward drag tilts the other way.
                double angle = Math.toDegrees(Math.atan(ulike.dragOffsetX / 1400.0));
                v.setTranslationX(ulike.dragOffsetX);
                v.setTranslationY(ulike.dragOffsetY);
                v.setRotation((float) angle);
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Any nonzero horizontal offset shows the hover. Dragging left disables the
                // dislike button, dragging right disables the like button, and being back at 0
                // enables both.
                if (Math.abs(ulike.dragOffsetX) > 0) {
                    ulike.topFragment.showHover();
                    if (ulike.dragOffsetX < 0) {
                        ulike.notLikeButton.setEnabled(false);
                        ulike.likeButton.setEnabled(true);
                    } else {
                        ulike.notLikeButton.setEnabled(true);
                        ulike.likeButton.setEnabled(false);
                    }
                } else {
                    ulike.topFragment.hideHover();
                    ulike.notLikeButton.setEnabled(true);
                    ulike.likeButton.setEnabled(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with both offsets at 0 counts as a tap. The profile opened is always
                // userList's first entry.
                if (Math.abs(ulike.dragOffsetX) <= 0 && Math.abs(ulike.dragOffsetY) <= 0) {    //处理点击事件
                    Intent intent = new Intent(ulike.mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", ulike.userList.get(0).uid);
                    ulike.startActivity(intent);
                } else if (ulike.dragOffsetX < 0 && (Math.abs(ulike.dragOffsetX) > ulike.screenWidth / 4.0F)) {
                    if (ulike.dragOffsetY > 0) {
                        ulike.dislikeUser(false, 0);
                    } else {
                        ulike.dislikeUser(false, 1);
                    }
                }
                // 如果向右超过边界，卡片继续往右飞出
                else if (ulike.dragOffsetX > 0 && (Math.abs(ulike.dragOffsetX) > ulike.screenWidth / 4.0F)) {
                    if (ulike.dragOffsetY > 0) {
                        ulike.likeUser(false, 0);
                    } else {
                        ulike.likeUser(false, 1);
                    }
                }
                // 如果未超过边界，卡片返回原点
                else {
                    ulike.resetTopCard();
                }
                break;
        }
        return true;
    }
}
