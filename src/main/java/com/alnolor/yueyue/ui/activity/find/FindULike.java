/*
 * Shows recommended users as a stack of cards, lets the user like or dislike the top card by
 * button or gesture, and switches to an empty page once the list or the day's remaining count runs
 * out. initViews puts one RecommendUserFragment in the top frame and one in the bottom frame, then
 * requests users through loadHandler; later resumes request again through refreshHandler.
 * updateCards binds userList entries 0 and 1 to the two fragments and sets what is visible.
 * likeUser and dislikeUser take entry 0 off the list, adjust the counters, send a request to the
 * server and animate the top card off screen. Several fields are package-visible so that the
 * listener and handler classes in this package, which are built with this activity, can reach
 * them.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.listener.SafeClickListener;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.fragment.RecommendUserFragment;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * 类描述:猜你喜欢用户选择页
 */
public class FindULike extends CommTitleActivity {

    /**
     * Fragment of the front card, bound to userList entry 0 by updateCards.
     */
    RecommendUserFragment topFragment;

    /**
     * Fragment of the card behind, bound to entry 1, or to null when only one user is left.
     */
    private RecommendUserFragment bottomFragment;
    // 底部卡片
    private FrameLayout bottomFrame1;
    /**
     * These two layers make the visible depth of the stack follow the list size:
     * refreshBottomCards hides bottomFrame1 when two or fewer users remain, and bottomFrame2 when
     * one or fewer remain.
     */
    private FrameLayout bottomFrame2;

    // 没有数据了的页面
    private FrameLayout emptyFrame;
    private TextView emptyInfoText;

    // 顶部卡片
    FrameLayout topCardLayout;
    private FrameLayout bottomCardLayout;
    Button notLikeButton;
    Button likeButton;

    // 底部数字
    private LinearLayout todayNumLayout;
    private TextView todayNumText;
    private TextView todayTotalText;

    /**
     * Clicks are handled on the card behind and drags on the front card; updateCards removes each
     * listener when its card has no user and attaches it again when cards return.
     */
    private final View.OnTouchListener bottomTouchListener = new ULikeCardClickTouchListener(this);
    private final View.OnTouchListener topTouchListener = new ULikeCardDragTouchListener(this);

    // 手势操作中的偏移量
    int dragOffsetX = 0;
    /**
     * resetTopCard, dislikeUser and removeTopUser all set both offsets back to 0 once they start
     * their animation.
     */
    int dragOffsetY = 0;
    // 屏幕的宽高
    float screenWidth;
    private float screenHeight;

    /**
     * Entry 0 is the front card and entry 1 the card behind; each like or dislike removes entry 0.
     */
    ArrayList<ULikeUserinfoBean> userList = new ArrayList<ULikeUserinfoBean>();
    // 动画时间
    private int animDuration = 300;
    // 一天的总次数
    int todayTotal = 10;
    // 喜欢的总数
    int likedCount = 0;
    // 剩下的次数
    int remainingToday = 10;

    /**
     * The first resume does no request, because initViews has already called loadUsers; only later
     * resumes reload.
     */
    private boolean firstResume = true;

    // 第一次加载时用，
    private Handler loadHandler = new ULikeDataHandler(this);

    // 非第一次加载时用
    private Handler refreshHandler = new ULikeCountHandler(this);
    /**
     * One listener is shared by the two title buttons, the like and not-like buttons and the empty
     * page.
     */
    private SafeClickListener clickListener = new FindULikeClickListener(this);

    @Override
    protected void handleTitleViews(TextView textView, Button button, Button button2) {
        textView.setText(getString(R.string.guess_like));
        button.setVisibility(View.VISIBLE);
        button2.setText("记录");
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_find_u_like, null);
    }

    @Override
    protected void initViews() {
        screenWidth = StringUtils2.getScreenWidth(mContext);
        screenHeight = StringUtils2.getScreenHeight(mContext);
        todayNumLayout = (LinearLayout) findViewById(R.id.find_u_num);
        todayNumText = (TextView) findViewById(R.id.find_u_today_num);
        todayTotalText = (TextView) findViewById(R.id.find_u_today_total);

        notLikeButton = (Button) findViewById(R.id.find_u_not_like_button);
        likeButton = (Button) findViewById(R.id.find_u_like_button);

        bottomFrame1 = (FrameLayout) findViewById(R.id.find_u_fragment_bottom1);
        bottomFrame2 = (FrameLayout) findViewById(R.id.find_u_fragment_bottom2);

        // 空的页面
        emptyFrame = (FrameLayout) findViewById(R.id.find_u_fragment_empty);
        emptyInfoText = (TextView) findViewById(R.id.find_u_empty_info);

        notLikeButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);

        // Both fragments are added in a single transaction; commit only schedules it, so the
        // fragments' views may not exist yet when initViews returns.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        topFragment = new RecommendUserFragment();
        ft.add(R.id.find_u_fragment_top, topFragment);

        bottomFragment = new RecommendUserFragment();
        ft.add(R.id.find_u_fragment_bottom, bottomFragment);

        ft.commit();
        bottomCardLayout = (FrameLayout) findViewById(R.id.find_u_fragment_bottom);
        bottomCardLayout.setOnTouchListener(bottomTouchListener);
        topCardLayout = (FrameLayout) findViewById(R.id.find_u_fragment_top);
        topCardLayout.setOnTouchListener(topTouchListener);

        // Records when this screen was opened.
        UserManager.setFindULikeTime(System.currentTimeMillis());

        showLoading();
        loadUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 非首次显示时重新加载
        if (!firstResume) {
            reloadUsers();

        }
        firstResume = false;

    }

    /**
     * 请求用户
     */
    private void loadUsers() {
        ApiRequests.requestDetailCtx(mContext, loadHandler);
    }

    private void reloadUsers() {
        ApiRequests.requestDetailCtx(mContext, refreshHandler);
    }

    /**
     * 更新卡片显示，并更新剩余数量
     */
    final void updateCards() {
        dismissLoading();

        // A spent daily count also empties the list. For example, with remainingToday at 0 and 5
        // users still loaded, the list is cleared and the empty page is shown.
        if (userList.size() <= 0 || remainingToday <= 0) {
            // 没有用户或次数用完时清空列表
            userList.clear();
        }
        if (userList.size() > 0) {
            topCardLayout.setVisibility(View.VISIBLE);
            notLikeButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            todayNumLayout.setVisibility(View.VISIBLE);

            emptyFrame.setVisibility(View.GONE);
            bottomCardLayout.setVisibility(View.VISIBLE);
            bottomFrame2.setVisibility(View.VISIBLE);
            bottomFrame1.setVisibility(View.VISIBLE);

            // The listeners are attached again here because an earlier empty state may have set
            // them to null.
            topCardLayout.setOnTouchListener(topTouchListener);
            bottomCardLayout.setOnTouchListener(bottomTouchListener);

            // The full-screen guide overlay is added to the root view only once; the flag is set
            // right away so it never comes back, and a tap on the overlay is passed to
            // ImageHideClickListener.
            if (!UserManager.isGuideShown()) {
                final ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.bg_guess_like_guide);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT));
                ((ViewGroup) getTopRootView()).addView(imageView);
                imageView.setOnClickListener(new ImageHideClickListener(this, imageView));
                UserManager.setGuideShown(true);
            }

            topFragment.bindUser(userList.get(0));
            if (userList.size() > 1) {
                bottomFragment.bindUser(userList.get(1));
            } else {

                // With a single user there is nothing behind the front card, so the card behind
                // gets no user and can't be tapped.
                bottomFragment.bindUser(null);
                bottomCardLayout.setOnTouchListener(null);
            }
            // Called only when there are users, so here it adjusts the stack depth and enables the
            // buttons again.
            refreshBottomCards();
        } else {
            bottomFragment.bindUser(null);
            bottomCardLayout.setOnTouchListener(null);
            topCardLayout.setOnTouchListener(null);
            topCardLayout.setVisibility(View.GONE);
            notLikeButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            todayNumLayout.setVisibility(View.INVISIBLE);

            bottomCardLayout.setVisibility(View.GONE);
            bottomFrame2.setVisibility(View.GONE);
            bottomFrame1.setVisibility(View.GONE);
            // Every card listener is removed above, so nothing can be dragged; only a tap on the
            // empty page, through clickListener, stays active.
            String des = "已浏览完今天的推荐，今天你有" + likedCount + "个喜欢";
            emptyInfoText.setText(des);
            emptyFrame.setVisibility(View.VISIBLE);
            emptyFrame.setOnClickListener(clickListener);
        }
        // Runs in both branches, so the counters are always redrawn after a change to the cards.
        updateCounters();

    }

    private void updateCounters() {
        // Concatenating with "" passes a String; TextView.setText(int) would treat the number as a
        // resource id.
        todayNumText.setText("" + remainingToday);
        todayTotalText.setText("" + todayTotal);
    }

    /**
     * 更新底部卡片
     */
    private void refreshBottomCards() {
        // 启用按钮
        notLikeButton.setEnabled(true);
        likeButton.setEnabled(true);

        // Removes any overlay on the front card that was left over from the previous drag.
        topFragment.hideHover();

        // Example: with 2 users the front card and one layer behind it are visible and
        // bottomFrame1 is hidden; with 1 user only the front card is left.
        if (userList.size() <= 2) {
            // hide bottom layer 2
            bottomFrame1.setVisibility(View.GONE);
        }

        if (userList.size() <= 1) {
            // hide bottom layer 1, 2
            bottomFrame2.setVisibility(View.GONE);
            bottomCardLayout.setVisibility(View.GONE);
        }

        // 没有卡片时
        if (userList.size() <= 0) {
            String des = "已浏览完今天的推荐，今天你有" + likedCount + "个喜欢";
            emptyInfoText.setText(des);
            emptyFrame.setVisibility(View.VISIBLE);
            emptyFrame.setOnClickListener(clickListener);
            topCardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 重置卡片位置
     */
    final void resetTopCard() {
        // Animates the front card's translation and rotation from where the drag left them back to
        // 0 over animDuration ms. ULikeAnimEndListener receives the end of the animation.
        AnimatorSet animSet = new AnimatorSet();
        animSet.removeAllListeners();
        animSet.playTogether(ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), 0f),
                ObjectAnimator.ofFloat(topCardLayout, "translationY", topCardLayout.getTranslationY(), 0f), ObjectAnimator.ofFloat(topCardLayout, "rotation",
                        topCardLayout.getRotation(), 0f));
        animSet.addListener(new ULikeAnimEndListener(this));
        animSet.setDuration(animDuration).start();

        dragOffsetX = 0;
        dragOffsetY = 0;
    }

    /**
     * 选择不喜欢用户
     */
    final void dislikeUser(boolean useAnimation, int offsetX) {
        // 通知服务器
        ApiRequests.requestLongIntCtx(userList.get(0).uid, 2, mContext, loadHandler);

        // userList must hold at least one user, because entry 0 is read and then removed. The
        // request above sends code 2 for this user's uid, and its reply goes to loadHandler.
        remainingToday--;
        // 取走第一个元素
        userList.remove(0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new FindULikeAnimatorListener(this));
        if (useAnimation) {
            // atan(-600/1400) is about -23.2 degrees, so the card tilts to the left while it moves
            // one card width to the left.
            double radian = Math.atan(-600 / 1400.0);
            float degree = (float) Math.toDegrees(radian);
            animSet.playTogether(
                    ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                            - topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "rotation", degree));
        } else {
            // Without the tilt, the drop direction follows offsetX: at 0 the card also moves 300
            // px down, otherwise 300 px up.
            if (offsetX == 0) {
                animSet.playTogether(
                        ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                                - topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "translationY", topCardLayout.getTranslationY(),
                        topCardLayout.getTranslationY() + 300));
            } else {
                animSet.playTogether(
                        ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                                - topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "translationY", topCardLayout.getTranslationY(),
                        topCardLayout.getTranslationY() - 300));
            }
        }
        // Removal of the list entry happens before the animation starts; FindULikeAnimatorListener
        // receives the end of the animation.
        animSet.setDuration(animDuration).start();

        dragOffsetX = 0;
        dragOffsetY = 0;
    }

    /**
     * 选择喜欢用户
     */
    final void likeUser(boolean useAnimation, int offsetX) {

        // 删除最上层的用户
        ULikeUserinfoBean user = removeTopUser(useAnimation, offsetX);
        // Entry 0 has already been removed and its animation started; the loading view is shown
        // while the code-1 request for this user runs, with the reply going to FindULikeHandler
        // instead of loadHandler.
        showLoading();
        // 点喜欢后请求匹配信息
        ApiRequests.requestLongIntCtx(user.uid, 1, mContext, new FindULikeHandler(this));
    }

    /**
     * 删除最上层的用户
     */
    private ULikeUserinfoBean removeTopUser(boolean useAnimation, int offsetX) {
        // Each like counts against the daily allowance and also increases likedCount, which the
        // empty page reports.
        remainingToday--;
        likedCount++;

        // Throws if the list is empty, so the caller must check that a card is present.
        ULikeUserinfoBean user = userList.remove(0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new CardResetAnimatorListener(this));
        if (useAnimation) {
            // The mirror of the dislike tilt: about +23.2 degrees, with the card moving one width
            // to the right.
            double radian = Math.atan(600 / 1400.0);
            float degree = (float) Math.toDegrees(radian);
            animSet.playTogether(
                    ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                            + topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "rotation", degree));
        } else {
            if (offsetX == 0) {
                animSet.playTogether(
                        ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                                + topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "translationY", topCardLayout.getTranslationY(),
                        topCardLayout.getTranslationY() + 300));
            } else {
                animSet.playTogether(
                        ObjectAnimator.ofFloat(topCardLayout, "translationX", topCardLayout.getTranslationX(), topCardLayout.getTranslationX()
                                + topCardLayout.getWidth()), ObjectAnimator.ofFloat(topCardLayout, "translationY", topCardLayout.getTranslationY(),
                        topCardLayout.getTranslationY() - 300));
            }
        }
        // CardResetAnimatorListener receives the end of this animation, unlike the dislike path.
        animSet.setDuration(animDuration).start();

        dragOffsetX = 0;
        dragOffsetY = 0;
        return user;
    }

    /**
     * 返回时触发的动作
     */
    @Override
    public void onBackPressed() {
        // 通知更新猜你喜欢的用户
        EventBean eventBean = new EventBean();
        // The event carries the user now on the front card, or null once the list is empty, so
        // whoever receives it can show that user.
        eventBean.setEventId(R.id.event_bus_update_guess_like_user);
        if (userList.size() > 0) {
            eventBean.setObject(userList.get(0));
        } else {
            eventBean.setObject(null);
        }

        EventBusManager.getInstance().post2(new EventMessage(eventBean));

        // finish is called directly instead of calling super.onBackPressed().
        finish();
    }
}
