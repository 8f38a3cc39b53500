/*
 * Binds BrokeNewsBean posts to list rows that show the poster's nickname and time, a picture,
 * praise and comment counts, the text, and an ad board for each position. getView attaches a
 * PraiseProfileClickListener to each row to open the poster's profile, and a PraiseClickListener
 * to toggle a praise. PraiseClickListener edits the shared news list and calls animateFloatUp. The
 * news list, context and handler are package-visible so those helper classes and the request
 * callbacks can read them. setHandler must be called before any praise request answers, because
 * the callbacks post straight to the handler.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.managers.J_AdManager;
import com.alnolor.yueyue.ui.views.CustomViewPager;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class BrokeNewsAdapter extends BaseAdapter {


    /**
     * Backing list read by getCount and getView and written by PraiseClickListener. setNews swaps
     * the reference without calling notifyDataSetChanged, so callers must refresh the view
     * themselves.
     */
    ArrayList<BrokeNewsBean> news = new ArrayList<BrokeNewsBean>();
    Context context;
    /**
     * Receives the messages that PraiseResponseCallback and PraiseSuccessCallback post for praise
     * requests. It stays null until setHandler is called.
     */
    Handler handler;
    /**
     * Ad lists handed to J_AdManager on every bind. The map starts empty, so a bind before
     * setAdsMap still passes a non-null map.
     */
    private HashMap<String, ArrayList<AdInfoBean>> adsMap = new HashMap<String, ArrayList<AdInfoBean>>();

    public void setNews(ArrayList<BrokeNewsBean> news) {
        this.news = news;
    }

    public void setAdsMap(HashMap<String, ArrayList<AdInfoBean>> adsMap) {
        this.adsMap = adsMap;
    }

    public void setHandler(Handler h) {
        this.handler = h;
    }

    public BrokeNewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrokeNewsViewHolder viewHolder = new BrokeNewsViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disclose_main_layout_new, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_disclose_main_img);
            viewHolder.praiseButton = (Button) convertView.findViewById(R.id.item_disclose_main_praisecount);
            viewHolder.commentButton = (Button) convertView.findViewById(R.id.item_disclose_main_commentcount);
            viewHolder.info = (TextView) convertView.findViewById(R.id.item_disclose_main_info);
            viewHolder.brokerBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_brokerbox);
            viewHolder.manageBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_managebox);
            viewHolder.contentBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_contentbox);
            viewHolder.manageContact = (TextView) convertView.findViewById(R.id.item_disclose_manage_contact);
            viewHolder.manageEdit = (TextView) convertView.findViewById(R.id.item_disclose_manage_edit);
            viewHolder.manageDelete = (TextView) convertView.findViewById(R.id.item_disclose_manage_del);
            viewHolder.brokerUser = (TextView) convertView.findViewById(R.id.item_disclose_brokeruser);
            viewHolder.brokerTime = (TextView) convertView.findViewById(R.id.item_disclose_brokertime);
            viewHolder.likeAnimIcon = (ImageView) convertView.findViewById(R.id.like_anim_icon);

            viewHolder.adViewPagerBox = (FrameLayout) convertView.findViewById(R.id.adViewPagerBox);
            viewHolder.adViewPager = (CustomViewPager) convertView.findViewById(R.id.adViewPager);
            viewHolder.adViewPagerDotBox = (LinearLayout) convertView.findViewById(R.id.adViewPagerDotBox);


            // The holder is stored on the row so that recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrokeNewsViewHolder) convertView.getTag();
        }

        // The bean is read fresh on every bind. The ad board call that follows runs for recycled
        // rows too, and passes the position as a decimal string (row 3 becomes "3") together with
        // adsMap.
        final BrokeNewsBean bean = news.get(position);

        ///////判断是否有广告////////////
        J_AdManager.getInstance().createAdBoard(context, viewHolder.adViewPagerBox, position + "", adsMap);

        // Set on every bind rather than once at inflation, so a recycled row always shows its
        // content box.
        viewHolder.contentBox.setVisibility(View.VISIBLE);

        ///////用户信息显隐//////////
            viewHolder.brokerBox.setVisibility(View.VISIBLE);
            // The nickname is wrapped in a font tag and run through Html.fromHtml to colour it.
            // Any markup inside the nickname is parsed as markup as well.
            String nickHtml = "<font color=\"#2695FF\">" + bean.getSend_info().getNick() + "</font>";
            viewHolder.brokerUser.setText(Html.fromHtml(nickHtml));
            viewHolder.brokerTime.setText(bean.getSend_info().getRtime());

        ///////给昵称添加跳转//////////
        viewHolder.brokerUser.setOnClickListener(new PraiseProfileClickListener(this,bean));

        // Prefers the 600 picture URL and falls back to getPictureid_sil when that is empty. The
        // default square drawable covers both loading and failure.
        String src = bean.getPhotos().getPic600();
        if(StringUtils2.isEmpty(src))
            src = bean.getPictureid_sil();

        HttpManager.getInstance().loadImage(context, src, viewHolder.image, R.drawable.pic_default_square, R.drawable.pic_default_square);
            // The praise count is shown as the raw fans string. Comments above 99 are capped:
            // "150" shows "99+", while "42" shows as is.
            viewHolder.praiseButton.setText(bean.getFans());
            if(StringUtils2.toInt(bean.getComments())>99)
                viewHolder.commentButton.setText("99+");
            else
            viewHolder.commentButton.setText(bean.getComments());

        ///////是否点过赞////////////
        if (bean.getStatus() == 0) {
            // Status 0 means not yet praised and gets the normal icon; any other status shows the
            // pressed icon.
            viewHolder.praiseButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(J_Application.instance,R.drawable.icon_praise_normal), null, null, null);
        } else {
            viewHolder.praiseButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(J_Application.instance, R.drawable.icon_praise_pressed), null, null, null);
        }

        // A new listener is attached on each bind so it carries this row's position and holder.
        // Its notifyDataSetChanged call brings the list back through getView, which redraws the
        // icon and count here.
        viewHolder.praiseButton.setOnClickListener(new PraiseClickListener(this,bean,position,viewHolder));

        ///////正文内容////////////
        if (!StringUtils2.isEmpty(bean.getContent())) {
            // Empty content gets a fixed placeholder text, so a recycled row never keeps an
            // earlier post's text.
            viewHolder.info.setText(bean.getContent());
        } else {
            viewHolder.info.setText("暂无介绍...");
        }

        return convertView;
    }


    /**
     * Caches a row's child views. It is package-visible so PraiseClickListener can reach
     * praiseButton and likeAnimIcon.
     */
    class BrokeNewsViewHolder {
        public ImageView image;
        public Button praiseButton;
        public Button commentButton;
        public TextView info;

        public LinearLayout brokerBox;
        public LinearLayout manageBox;
        public LinearLayout contentBox;
        public TextView manageContact;
        public TextView manageEdit;
        public TextView manageDelete;
        public TextView brokerUser;
        public TextView brokerTime;

        public ImageView likeAnimIcon;

        ////////////广告块////////////
        public FrameLayout adViewPagerBox;
        public CustomViewPager adViewPager;
        public LinearLayout adViewPagerDotBox;

        private BrokeNewsViewHolder() {
        }
    }


    /**
     * Places the like icon above the anchor, floats it up while fading it out, then hides it
     * through LikeAnimationListener.
     */
    final void animateFloatUp(View anchorView, View mLikeAnimIcon) {//参数是用于获取左侧位置的view
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // Centres the icon on the anchor horizontally. For example, an anchor at x 100 that is 80
        // px wide, with a 40 px icon, gives 100 + (80 - 40) / 2 = 120. The x comes from window
        // coordinates, so it lines up only if the icon's parent starts at the window's left edge.
        // The icon width is its last measured width.
        int leftMargin = location[0] + (anchorView.getWidth() - mLikeAnimIcon.getWidth()) / 2;
        // The top margin comes from a fixed dimension resource, not from the anchor's y position.
        int topMargin = context.getResources().getDimensionPixelSize(R.dimen.y560);
        // These margins take effect only when the icon's parent is a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;

        mLikeAnimIcon.setLayoutParams(lp);
        mLikeAnimIcon.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();

        // Both animators run together for 700 ms. The icon rises 200 px from its laid-out spot
        // while its alpha goes from 1 to 0, and translationY restarts at 0 on every call.
        int topMovePx = 200;
        set.playTogether(
                ObjectAnimator.ofFloat(mLikeAnimIcon, "translationY", 0, -topMovePx),
                ObjectAnimator.ofFloat(mLikeAnimIcon, "alpha", 1, 0));
        set.setDuration(700);

        //动画结束后隐藏点赞图标
        set.addListener(new LikeAnimationListener(this, mLikeAnimIcon));
        set.start();
    }
}
