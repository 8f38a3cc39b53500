/*
 * Shows five guide pages in a ViewPager, each inflated from guidenew_view with its own guide
 * image, and keeps a row of page dots in step with the selected page. Only the fifth page shows
 * the login and register buttons, which share one click listener. The back key sends the user to
 * the home screen instead of closing the guide. onCreate also starts an update check that may run
 * on any network.
 */
package com.alnolor.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.adapter.GlobalViewPagerAdapter;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 功能：引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Pages come from pageViews through GlobalViewPagerAdapter, in the order they were added.
     */
    private ViewPager viewPager;

    /**
     * One dot per page: the selected page's dot shows that page's own page_nowN drawable, and the
     * others show the plain page drawable.
     */
    private ImageView page0Dot;
    private ImageView page1Dot;
    private ImageView page2Dot;
    private ImageView page3Dot;
    private ImageView page4Dot;

    private LinearLayout dotBox;//底部小点图片

    /**
     * Set to the last selected position in onPageSelected.
     */
    private int currentPage = 0;

    // 存放引导图片View的集合
    protected ArrayList<View> pageViews = new ArrayList<>();

    /**
     * Both buttons live inside the fifth page's layout, not in the activity layout.
     */
    private ImageButton loginButton, registerButton;
    private LinearLayout guideButtonBox;

    private final ViewClickListener buttonClickListener = new GuideClickListener(this);

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_guide);

        dotBox = (LinearLayout) findViewById(R.id.dotBox);
        page0Dot = (ImageView) findViewById(R.id.page0);
        page1Dot = (ImageView) findViewById(R.id.page1);
        page2Dot = (ImageView) findViewById(R.id.page2);
        page3Dot = (ImageView) findViewById(R.id.page3);
        page4Dot = (ImageView) findViewById(R.id.page4);

        // All five pages inflate the same layout and differ only by the image set below; only the
        // fifth has its button box made visible.
        View view1 = View.inflate(mContext, R.layout.guidenew_view, null);

        View view2 = View.inflate(mContext, R.layout.guidenew_view, null);
        View view3 = View.inflate(mContext, R.layout.guidenew_view, null);
        View view4 = View.inflate(mContext, R.layout.guidenew_view, null);

        View view5 = View.inflate(mContext, R.layout.guidenew_view, null);

        ((ImageView) view1.findViewById(R.id.guide_image)).setImageResource(R.drawable.guide_img1);
        pageViews.add(view1);

        ((ImageView) view2.findViewById(R.id.guide_image)).setImageResource(R.drawable.guide_img2);
        pageViews.add(view2);

        ((ImageView) view3.findViewById(R.id.guide_image)).setImageResource(R.drawable.guide_img3);
        pageViews.add(view3);

        ((ImageView) view4.findViewById(R.id.guide_image)).setImageResource(R.drawable.guide_img4);
        pageViews.add(view4);

        ((ImageView) view5.findViewById(R.id.guide_image)).setImageResource(R.drawable.guide_img5);
        // These lookups run on view5, because each inflated copy has its own button box and only
        // this page should show it.
        guideButtonBox = (LinearLayout) view5.findViewById(R.id.guide_btn_box);
        loginButton = (ImageButton) view5.findViewById(R.id.guide_btn_login);
        registerButton = (ImageButton) view5.findViewById(R.id.guide_btn_register);
        GuideActivity.this.guideButtonBox.setVisibility(View.VISIBLE);

        pageViews.add(view5);

        // 初始化Adapter
        viewPager = (ViewPager) findViewById(R.id.vpMain);
        viewPager.setAdapter(new GlobalViewPagerAdapter(pageViews));

        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        loginButton.setOnClickListener(buttonClickListener);
        registerButton.setOnClickListener(buttonClickListener);

        // Passing false lets the update check run on mobile data as well as on WiFi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        // Back starts the home screen as a new task instead of finishing, so this activity is not
        // closed by the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            // Returning true marks the key as handled, so super.onKeyDown does not also process
            // it.
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Only onPageSelected does any work; the scroll callbacks are empty.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        // 设置页面的标点处理
        @Override
        public void onPageSelected(int position) {
            // Only the selected dot and its direct neighbours are updated: moving from page 1 to
            // page 2 sets dot 2 to page_now3 and resets dots 1 and 3, leaving dot 0 as it was.
            switch (position) {
                case 0:
                    GuideActivity.this.dotBox.setVisibility(View.VISIBLE);
                    GuideActivity.this.page0Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page_now1));
                    GuideActivity.this.page1Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));

                    break;
                // Each case for pages 0 to 3 sets the dot box visible again, since a move back
                // from the last page needs it shown.
                case 1:
                    GuideActivity.this.dotBox.setVisibility(View.VISIBLE);
                    GuideActivity.this.page1Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page_now2));
                    GuideActivity.this.page0Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));
                    GuideActivity.this.page2Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));
                    break;
                case 2:
                    GuideActivity.this.dotBox.setVisibility(View.VISIBLE);
                    GuideActivity.this.page2Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page_now3));
                    GuideActivity.this.page1Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));
                    GuideActivity.this.page3Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));
                    break;
                case 3:
                    GuideActivity.this.dotBox.setVisibility(View.VISIBLE);
                    GuideActivity.this.page3Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page_now4));
                    GuideActivity.this.page2Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));

                    break;
                case 4:
                    // On the last page the whole dot box is hidden, leaving the login and register
                    // buttons without dots below them; dot 3 is still reset so that it is plain
                    // when the box reappears.
                    GuideActivity.this.dotBox.setVisibility(View.GONE);
                    GuideActivity.this.page3Dot
                            .setImageDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.page));


                    break;


            }
            // Stored after the dots are updated; the position runs from 0 to 4 for the five pages.
            GuideActivity.this.currentPage = position;

        }
    }
}
