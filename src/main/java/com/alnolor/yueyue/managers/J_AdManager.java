/*
 * Drives two kinds of ads. For a dialog ad, requestAds sends an AdInfoRequest whose
 * AdResponseListener calls back into showDialog, which throttles by a per-type interval, logs an
 * analytics show event and opens an AdverDialog wired to AdClickListener. For an ad board,
 * createAdBoard fills a CustomViewPager from a map of ad lists keyed by position, padding each
 * list with buildLoopMap and tracking the selected page with MyOnPageChangeListener and a row of
 * dot images. The single instance holds the current dialog across calls.
 */
package com.alnolor.yueyue.managers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.request.ActionRequest;
import com.alnolor.yueyue.request.AdInfoRequest;
import com.alnolor.yueyue.ui.adapter.AdViewPagerAdapter;
import com.alnolor.yueyue.ui.dialog.AdverDialog;
import com.alnolor.yueyue.ui.views.CustomViewPager;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class J_AdManager {
    private static volatile J_AdManager instance = null;

    public static J_AdManager getInstance() {
        if (instance == null) {
            synchronized (J_AdManager.class) {
                if (instance == null) {
                    instance = new J_AdManager();
                }
            }
        }
        return instance;
    }

    private J_AdManager() {
    }


    /**
     * The dialog last built, kept so the next showDialog can dismiss it before replacing it.
     */
    private AdverDialog dialog = null;

    public void requestAds(final Activity activity, final int type) {
        // Only types 1 to 3 are requested, matching the three analytics events in reportShow; any
        // other type is dropped without a request.
        if (type >= 1 && type <= 3) {
            fetchAds(activity, type);
        }
    }

    private void fetchAds(final Activity activity, final int type) {
        new AdInfoRequest(new AdResponseListener(this, type, activity)).submitAdInfo(type);
    }


    final void showDialog(final Activity activity, int type, final AdInfoBean info) {

        // shouldShowDialog runs first and stores the current time whenever the interval has
        // passed, so an ad with an empty id still restarts the interval even though no dialog is
        // shown.
        if (shouldShowDialog(type, info) && !StringUtils2.isEmpty(info.id)) {
            reportShow(activity, type);
            // The previous dialog is dismissed before the reference is replaced, so an older
            // dialog is not left open.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new AdverDialog(activity, R.style.dialog);
            dialog.setAdInfo(info).setAdClickListener(new AdClickListener(this, info, activity));

            // Showing a dialog on a finishing activity fails on Android, so in that case the
            // dialog is built and kept but not shown, although the show event has already been
            // logged.
            if (!activity.isFinishing()) {
                dialog.show();
            }

        }
    }

    private void reportShow(Activity activity, int type) {
        switch (type) {
            case 1:
                MobclickAgent.onEvent(activity, "ad_news_show_num");
                break;
            case 2:
                MobclickAgent.onEvent(activity, "ad_broke_show_num");
                break;
            case 3:
                MobclickAgent.onEvent(activity, "ad_nearby_show_num");
                break;
            default:
                break;
        }
    }

    /**
     * reportAdClick and reportAdClose differ only in the fixed code passed to submitAct with the
     * ad id: "350" for a click, "349" for a close; neither passes a callback.
     */
    void reportAdClick(String id) {
        new ActionRequest((HttpManager.RequestCallback) null).submitAct(id, "350");
    }

    final void reportAdClose(String id) {
        new ActionRequest((HttpManager.RequestCallback) null).submitAct(id, "349");
    }

    /**
     * Throttles each dialog type separately through a timestamp stored under "adver_dialog_index_"
     * plus the type. info.interval is in hours: with "24" the limit is 24*60*60*1000 = 86,400,000
     * ms, so a dialog shown at noon can show again only after noon the next day. A true result
     * stores the new time at once.
     */
    private boolean shouldShowDialog(int type, AdInfoBean info) {
        boolean result = false;
        long model = System.currentTimeMillis();
        String key = "adver_dialog_index_" + type;
        if (model - UserManager.getLong(key) > StringUtils2.toInt(info.interval) * 60 * 60 * 1000) {
            result = true;
            UserManager.putLong(key, model);
        }
        return result;
    }


    /**
     * Builds or refreshes the board for one position key. The first child of contentView is reused
     * if present, otherwise the layout is inflated. The pager box is hidden and old dots are
     * removed up front, so a map without adPosition leaves the board hidden. Each call makes a new
     * PageIndexHolder.
     */
    public void createAdBoard(final Context context, FrameLayout contentView, final String adPosition, HashMap<String, ArrayList<AdInfoBean>> data) {
        PageIndexHolder indexHolder = new PageIndexHolder();
        final ArrayList<View> pageViews = new ArrayList<>();
        final ArrayList<View> dots = new ArrayList<>();
        // The padded copy is used, so n > 1 ads give n + 2 pages, while a key with one ad keeps
        // one page.
        final HashMap<String, ArrayList<AdInfoBean>> ds = buildLoopMap(data);
        View v = null;
        if (contentView.getChildCount() > 0) {
            v = contentView.getChildAt(0);
        } else {
            v = View.inflate(context, R.layout.fragment_adver_layout, null);
        }
        final FrameLayout adVPContainer = (FrameLayout) v.findViewById(R.id.adViewPagerBox);
        final CustomViewPager viewPager = (CustomViewPager) v.findViewById(R.id.adViewPager);
        LinearLayout adDotContainer = (LinearLayout) v.findViewById(R.id.adViewPagerDotBox);
        adVPContainer.setVisibility(View.GONE);
        adDotContainer.removeAllViews();
        if (ds.size() > 0) {
            if (ds.containsKey(adPosition)) {
                adVPContainer.setVisibility(View.VISIBLE);
                final ArrayList<AdInfoBean> adList = ds.get(adPosition);
                // Every padded entry, including the two copies at the ends, gets its own page,
                // with its image loaded through HttpManager and a click listener bound to that ad.
                for (int i = 0; i < adList.size(); i++) {
                    AdInfoBean itemData = adList.get(i);
                    final View itemView = View.inflate(context, R.layout.ad_viewpager_item_layout, null);
                    ImageView adv_img = (ImageView) itemView.findViewById(R.id.ad_vp_image);
                    HttpManager.getInstance().loadImage(context, itemData.adImgUrl, adv_img, R.drawable.pic_default_square, R.drawable.pic_default_square);
                    adv_img.setOnClickListener(new AdItemClickListener(this, itemData, context));
                    pageViews.add(itemView);
                }

                if (pageViews.size() > 0) {
                    // One dot per real ad: 3 ads give 5 pages and 5 - 2 = 3 dots, the first marked
                    // selected. With a single ad the bound is -1 and no dots are made.
                    for (int i = 0; i < pageViews.size() - 2; i++) {
                        ImageView dot = new ImageView(context);
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            dot.setImageResource(R.drawable.icon_page_dot_select);
                        } else {
                            dot.setImageResource(R.drawable.icon_page_dot_unselect);
                        }
                        ll.rightMargin = (context.getResources().getDimensionPixelSize(R.dimen.x10));
                        dot.setLayoutParams(ll);
                        adDotContainer.addView(dot);
                        dots.add(dot);
                    }

                }
                MyOnPageChangeListener MOS = new MyOnPageChangeListener(pageViews, dots, indexHolder, adPosition, adList);
                AdViewPagerAdapter adapter = new AdViewPagerAdapter(context, pageViews);
                // Old listeners are cleared because a reused pager would otherwise keep calling a
                // listener from an earlier call, with stale page and dot lists.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(MOS);
                viewPager.setAdapter(adapter);
                //隐藏点容器
                if (pageViews.size() > 0) {
                    if (pageViews.size() > 1) {
                        adDotContainer.setVisibility(View.VISIBLE);
                        viewPager.setScrollble(true);
                    } else {
                        adDotContainer.setVisibility(View.GONE);
                        viewPager.setScrollble(false);
                    }
                } else {
                    adDotContainer.setVisibility(View.GONE);
                    viewPager.setScrollble(false);
                }
                // Only a freshly inflated board is attached; a reused one is already the child of
                // contentView.
                if (contentView.getChildCount() <= 0) {
                    contentView.addView(v);
                    LogUtils.log("likai-test", "createAdBoard------add---:position:" + adPosition + "--id:" + adList.get(viewPager.getCurrentItem()).id);
                }
            }
        }
    }


    /**
     * Wraps every list with more than one item for looping: the last item is
     * prepended and the first item appended.
     */
    protected HashMap<String, ArrayList<AdInfoBean>> buildLoopMap(HashMap<String, ArrayList<AdInfoBean>> map) {
        // A null or empty input yields a new empty map. Otherwise the map is cloned and the padded
        // lists replace entries in the clone only, so the caller's map keeps its lists: [A, B, C]
        // becomes [C, A, B, C, A], and a one-item list is kept as is. Replacing the value of an
        // existing key does not change the map's structure, so the loop over entrySet is not
        // disturbed.
        HashMap<String, ArrayList<AdInfoBean>> result = new HashMap<>();
        if (map != null && map.size() > 0) {
            result = (HashMap<String, ArrayList<AdInfoBean>>) map.clone();
            Set<Map.Entry<String, ArrayList<AdInfoBean>>> set = result.entrySet();
            for (Map.Entry<String, ArrayList<AdInfoBean>> entry : set) {
                String key = entry.getKey();
                ArrayList<AdInfoBean> list = entry.getValue();
                if (list.size() > 1) {
                    ArrayList<AdInfoBean> destlist = new ArrayList<>();
                    destlist.addAll(list);
                    destlist.add(0, list.get(list.size() - 1));
                    destlist.add(list.get(0));
                    result.put(key.toString(), destlist);
                }
            }
        }
        return result;
    }

    /**
     * Per-position record of the last selected page index, written by MyOnPageChangeListener.
     */
    protected class PageIndexHolder {
        public HashMap<String, Integer> pageIndexes = new HashMap<>();
    }

    /**
     * Keeps the dot row in step with the pager for one ad position; pageViews and ads are the
     * padded lists, and dots is the unpadded row.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        protected ArrayList<View> pageViews = new ArrayList<>();
        private ArrayList<View> dots = new ArrayList<>();
        private PageIndexHolder indexHolder = new PageIndexHolder();
        private String position = "";

        private ArrayList<AdInfoBean> ads = new ArrayList<>();

        public MyOnPageChangeListener(ArrayList<View> pageViews, ArrayList<View> dots, PageIndexHolder indexHolder, String position, ArrayList<AdInfoBean> ads) {
            super();
            this.pageViews = pageViews;
            this.dots = dots;
            this.indexHolder = indexHolder;
            this.position = position;
            this.ads = ads;
        }

        @Override
        public void onPageSelected(int postion) {
            // The page number is reduced modulo the padded page count, and then modulo the dot
            // count in updateDots: with 3 ads, page 4 gives index 4 and dot 4 % 3 = 1. The same
            // index looks up the padded ads list for the log line.
            int index = postion % pageViews.size();
            updateDots(index);
            indexHolder.pageIndexes.put(position, index);
            LogUtils.log("likai-test", "createAdBoard------onPageSelected---:position:" + position + "--id:" + ads.get(index).id);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private void updateDots(int index) {
            index = index % dots.size();
            for (int i = 0; i < dots.size(); i++) {
                if (index == i) {
                    ((ImageView) dots.get(i)).setImageDrawable(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_page_dot_select));
                } else {
                    ((ImageView) dots.get(i)).setImageDrawable(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_page_dot_unselect));
                }
            }
        }
    }



}
