/*
 * Shows a looping banner of ads for one placement key. onCreate reads the key and a map of key to
 * ad list from the "adData" argument, then pads every list of two or more ads with a copy of its
 * last ad at the front and of its first ad at the end. initViews, which BaseFragment calls on the
 * first view creation, builds one page per list entry and one dot per real ad, then installs the
 * adapter and a page listener. The listener jumps from a padding page to the matching real page
 * without animation, so swiping wraps around; it also moves the selected dot and saves the current
 * page per key in pagePositions.
 */
package com.alnolor.yueyue.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.AdverParamInfoBean;
import com.alnolor.yueyue.ui.adapter.AdViewPagerAdapter;
import com.alnolor.yueyue.ui.views.CustomViewPager;
import com.alnolor.yueyue.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdverFragment extends BaseFragment {
    private FrameLayout adViewPagerBox;
    private CustomViewPager adViewPager;
    private AdViewPagerAdapter adapter;
    private LinearLayout dotBox;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Maps a placement key to its ad list. After wrapLoopAds, every list of two or more ads
     * carries the two padding copies.
     */
    private HashMap<String, ArrayList<AdInfoBean>> adverInfo = new HashMap<>();
    private String position = "";

    /**
     * Wraps a key-to-page-index map so that initViews and the page listener share one instance.
     * The saved index is restored when the same key is shown again.
     */
    public class PagePositions {
        public HashMap<String, Integer> positions = new HashMap<>();
    }

    private PagePositions pagePositions = new PagePositions();

    @Override
    protected View createContentView() {
        View view = inflater.inflate(R.layout.fragment_adver_layout, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        adViewPagerBox = (FrameLayout) findView(R.id.adViewPagerBox);
        adViewPager = (CustomViewPager) findView(R.id.adViewPager);
        dotBox = (LinearLayout) findView(R.id.adViewPagerDotBox);
        adViewPagerBox.setVisibility(View.GONE);
        // Clears pages and dots from any earlier run so they are not added twice.
        adViews.clear();
        dotViews.clear();
        dotBox.removeAllViews();

        // When the map is empty or lacks the key, the banner box stays gone.
        if (adverInfo.size() > 0) {
            String key = "" + position;
            if (adverInfo.containsKey(key)) {
                adViewPagerBox.setVisibility(View.VISIBLE);
                ArrayList<AdInfoBean> ads = adverInfo.get(key);
                for (int i = 0; i < ads.size(); i++) {
                    final AdInfoBean topicAD = ads.get(i);
                    View adView = View.inflate(context, R.layout.ad_viewpager_item_layout, null);
                    ImageView imgView = (ImageView) adView.findViewById(R.id.ad_vp_image);
                    HttpManager.getInstance().loadImage(context, topicAD.adImgUrl, imgView,
                            R.drawable.pic_default_square, R.drawable.pic_default_square);
                    imgView.setOnClickListener(new AdClickListener(this, topicAD));
                    adViews.add(adView);
                }

                if (adViews.size() > 0) {
                    // Dots skip the two padding pages, so 3 ads give 5 pages and 3 dots, with the
                    // first dot selected. A single unpadded ad gives a loop bound of -1 and no
                    // dots.
                    for (int i = 0; i < (adViews.size() - 2); i++) {
                        ImageView dot = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            dot.setImageResource(R.drawable.icon_page_dot_select);
                        } else {
                            dot.setImageResource(R.drawable.icon_page_dot_unselect);
                        }
                        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.x10);
                        dot.setLayoutParams(params);
                        dotBox.addView(dot);
                        dotViews.add(dot);
                    }
                }

                // Removing the previous listener before adding the new one stops a rerun from
                // stacking listeners that still hold the old page lists.
                adViewPager.removeOnPageChangeListener(pageListener);
                adapter = new AdViewPagerAdapter(context, adViews);
                pageListener = new AdPageChangeListener(adViews, dotViews, pagePositions, position);
                adViewPager.addOnPageChangeListener(pageListener);
                adViewPager.setAdapter(adapter);

                // A saved index for this key takes priority. Otherwise a padded list starts at
                // index 1, its first real ad, because index 0 is the copy of the last ad.
                if (pagePositions.positions.get(key) != null) {
                    int currPosition = pagePositions.positions.get(key);
                    adViewPager.setCurrentItem(currPosition, true);
                } else if (adViews.size() > 2) {
                    adViewPager.setCurrentItem(1, false);
                }

                // Swiping and dots are enabled only when there is more than one page. With
                // padding, that means two or more ads.
                if (adViews.size() > 0) {
                    if (adViews.size() > 1) {
                        dotBox.setVisibility(View.VISIBLE);
                        adViewPager.setScrollble(true);

                    } else {
                        dotBox.setVisibility(View.GONE);
                        adViewPager.setScrollble(false);
                    }
                } else {
                    dotBox.setVisibility(View.GONE);
                    adViewPager.setScrollble(false);
                }
            }

            AdverFragment fragment = new AdverFragment();
            Bundle bundle = new Bundle();
            AdverParamInfoBean paramInfo = new AdverParamInfoBean();
            paramInfo.position = "" + position;
            paramInfo.adverInfo = adverInfo;
            bundle.putSerializable("adData", paramInfo);
            fragment.setArguments(bundle);
        }
    }

    private ArrayList<View> adViews = new ArrayList<>();
    private ArrayList<View> dotViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("tester-test", "adverFragment-----oncreate---");
        // If the bean in the argument is null, the default empty map is wrapped instead and
        // nothing is shown.
        if (getArguments() != null && getArguments().containsKey("adData")) {
            AdverParamInfoBean adverInfo = (AdverParamInfoBean) getArguments().getSerializable("adData");
            if (adverInfo != null) {
                position = adverInfo.position;
                HashMap<String, ArrayList<AdInfoBean>> info = adverInfo.adverInfo;
                this.adverInfo = info;
            }

            wrapLoopAds(this.adverInfo);
        }
    }

    /**
     * 封装循环轮播广告数据
     */
    private void wrapLoopAds(HashMap<String, ArrayList<AdInfoBean>> adverInfo) {
        // Works on a shallow copy of the map, and each padded list is a new ArrayList, so the
        // lists inside the argument bean stay unchanged. Putting a value under a key that already
        // exists does not change the map's structure, so it is allowed while iterating the same
        // map's entry set.
        HashMap<String, ArrayList<AdInfoBean>> tempAdverInfo = (HashMap<String, ArrayList<AdInfoBean>>) adverInfo.clone();
        Set<Map.Entry<String, ArrayList<AdInfoBean>>> sets = tempAdverInfo.entrySet();
        for (Map.Entry<String, ArrayList<AdInfoBean>> entry : sets) {
            String key = entry.getKey();
            ArrayList<AdInfoBean> values = entry.getValue();
            if (values.size() > 1) {
                ArrayList<AdInfoBean> temp = new ArrayList<>();
                temp.addAll(values);
                // For example, [A, B, C] becomes [C, A, B, C, A], while a list with a single ad is
                // left as it is.
                temp.add(0, values.get(values.size() - 1));
                temp.add(values.get(0));
                tempAdverInfo.put(key.toString(), temp);
            }
        }
        this.adverInfo = tempAdverInfo;
    }

    /**
     * dots holds the page views, not the dot views; its size is the page count used for the edge
     * jumps.
     */
    class AdPageChangeListener implements ViewPager.OnPageChangeListener {
        ArrayList<View> dots = new ArrayList<>();
        private ArrayList<View> dotViews = new ArrayList<>();
        private PagePositions positionsMap = new PagePositions();
        private String positionKey = "";

        public AdPageChangeListener(ArrayList<View> dots, ArrayList<View> dotViews, PagePositions positionsMap, String positionKey) {
            this.dots = dots;
            this.dotViews = dotViews;
            this.positionsMap = positionsMap;
            this.positionKey = positionKey;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With the 5 pages [C, A, B, C, A], selecting 0 jumps to 3 (the real C), selecting 4
            // jumps to 1 (the real A), and selecting 2 marks dot 1. Edge pages return before they
            // are stored, so only real pages are saved. With two or fewer pages, the jump and the
            // dot update are skipped and the index is stored directly.
            int count = dots.size();
            if (count > 2) {
                if (position == 0) {
                    adViewPager.setCurrentItem(count - 2, false);
                    return;
                } else if (position == count - 1) {
                    adViewPager.setCurrentItem(1, false);
                    return;
                }
                updateDots(position - 1);
            }
            positionsMap.positions.put(positionKey, position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }


        private void updateDots(int position) {
            // The modulo keeps the index inside the dot list. This method is reached only with
            // more than two pages, which means at least one dot, so the list is not empty.
            position = position % dotViews.size();
            for (int i = 0; i < dotViews.size(); i++) {
                if (position == i) {
                    ((ImageView) dotViews.get(position)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_page_dot_select));
                } else {
                    ((ImageView) dotViews.get(i)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_page_dot_unselect));
                }
            }
        }
    }
}
