/*
 * Treats a touch on the FindULike top card as a click only when it has not moved at all. A click
 * opens the first user's profile. Any other release puts the top card back. Returning true for
 * every event keeps the release coming to this listener.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class ULikeCardClickTouchListener implements View.OnTouchListener {

    final FindULike ulike;
    int downX, downY;

    ULikeCardClickTouchListener(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;
                // The check uses raw screen coordinates cast to int. A one-pixel shift in either
                // axis already counts as a drag and resets the card instead of opening the
                // profile.
                if (moveX == 0 && moveY == 0 && ulike.userList.size() > 0) {    //处理点击事件
                    Intent intent = new Intent(ulike.mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", ulike.userList.get(0).uid);
                    ulike.startActivity(intent);
                }else{
                    ulike.resetTopCard();
                }
                break;
        }
        return true;
    }
}
