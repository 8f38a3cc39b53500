/*
 * Draws the pull-to-refresh header for a PtrFrameLayout by reacting to its PtrUIHandler callbacks:
 * reset hides the arrow and progress, prepare shows the arrow with the pull label, begin swaps the
 * arrow for the progress bar with the refreshing label, and complete hides both again. While the
 * finger is down, onUIPositionChange compares the previous and current offsets with the frame's
 * refresh offset and turns the arrow with one of two prebuilt rotations when that line is crossed.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyPtrHeader extends FrameLayout implements PtrUIHandler {
    @Bind(R.id.pull_to_refresh_image)
    ImageView pullToRefreshImage;
    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.pull_to_refresh_text)
    TextView pullToRefreshText;
    @Bind(R.id.pull_to_refresh_sub_text)
    TextView pullToRefreshSubText;

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    /**
     * Duration in milliseconds for both rotations; the field initializer runs before the
     * constructor body, so buildAnimation sees 150, and later changes do not reach the animations
     * already built.
     */
    private int mRotateAniTime = 150;

    public MyPtrHeader(Context context) {
        super(context);
        initView();
    }

    public MyPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        buildAnimation();

        // Inflating with this as root attaches the layout to the header and returns the header
        // itself, so binding against it finds the four ids among its children.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_vertical, this);
        ButterKnife.bind(this, header);
        pullToRefreshImage.setImageResource(R.drawable.indicator_arrow);

        // Starts with arrow and progress hidden, so nothing shows before the first prepare
        // callback.
        resetView();
    }

    /**
     * 创建旋转动画
     */
    private void buildAnimation() {
        // Rotates about the image centre from 0 to -180 degrees; setFillAfter keeps the final
        // angle after the 150 ms run, so the arrow stays turned.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        // The exact reverse, from -180 back to 0, used when the pull moves past the refresh line.
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);

    }

    /**
     * 重置view
     */
    private void resetView() {
        hideRotateView();
        pullToRefreshProgress.setVisibility(INVISIBLE);
    }

    /**
     * 隐藏旋转图片
     */
    private void hideRotateView() {
        // clearAnimation drops the kept rotation, so the arrow next appears at its unrotated
        // angle.
        pullToRefreshImage.clearAnimation();
        pullToRefreshImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pullToRefreshProgress.setVisibility(INVISIBLE);
        pullToRefreshImage.setVisibility(VISIBLE);
        pullToRefreshText.setVisibility(View.VISIBLE);
        pullToRefreshText.setText(R.string.pull_to_refresh_pull_label_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideRotateView();
        pullToRefreshProgress.setVisibility(VISIBLE);
        pullToRefreshText.setVisibility(View.VISIBLE);
        pullToRefreshText.setText(R.string.pull_to_refresh_refreshing_label);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        pullToRefreshProgress.setVisibility(INVISIBLE);
        pullToRefreshText.setVisibility(View.VISIBLE);
        pullToRefreshText.setText(R.string.pull_to_refresh_pull_label_down);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int lastPos = ptrIndicator.getLastPosY();
        final int currentPos = ptrIndicator.getCurrentPosY();

        // Fires only on the move that crosses the line: with an offset of 100, going from 95 to
        // 102 takes this branch and 105 to 98 takes the next, while a previous position of exactly
        // 100 matches neither, so no turn happens.
        if (lastPos < mOffsetToRefresh && currentPos >= mOffsetToRefresh) {
            // Only a finger-driven pull in the prepare state animates; crossings without touch or
            // in another status change nothing.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);

                if (pullToRefreshImage != null) {
                    pullToRefreshImage.clearAnimation();
                    pullToRefreshImage.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (lastPos > mOffsetToRefresh && currentPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);

                if (pullToRefreshImage != null) {
                    pullToRefreshImage.clearAnimation();
                    pullToRefreshImage.startAnimation(mFlipAnimation);
                }
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        // The label changes here only when the frame is not in pull-to-refresh mode; otherwise the
        // text is left as it was.
        if (!frame.isPullToRefresh()) {
            pullToRefreshText.setVisibility(View.VISIBLE);
            pullToRefreshText.setText(R.string.pull_to_refresh_refreshing_label);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        pullToRefreshText.setVisibility(View.VISIBLE);
        pullToRefreshText.setText(R.string.pull_to_refresh_pull_label_down);
    }
}
