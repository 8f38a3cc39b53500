/*
 * Shows a list of BrokeNewsBean items in a mode chosen by type. Type 0 shows the management
 * buttons (contacts, edit, delete), while types 1, 2 and 3 show the poster's nick and time plus a
 * cancel button labelled by type. Each bind creates small listener objects that hold the adapter
 * together with the position or the bean. Those listeners open activities through context or
 * report choices as messages to the Handler given to setHandler. Liking from a row updates the
 * bean in items, refreshes the list and plays a floating icon animation through showLikeAnimation.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.views.DrawableCenterButton;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class MyBrokeNewsAdapter extends BaseAdapter {

    /**
     * These three fields are package-private so the listener classes in this package can read them
     * directly.
     */
    Context context;
    /**
     * Fixed by the constructor; getView and the cancel listeners treat 0 as own items, 1 as
     * claimed, 2 as liked and 3 as want-to-contact.
     */
    int type = -1;
    /**
     * Must be set before any confirm dialog or like request calls back, because the listeners send
     * messages to it without a null check.
     */
    Handler handler;

    ArrayList<BrokeNewsBean> items = new ArrayList<BrokeNewsBean>();

    public MyBrokeNewsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setItems(ArrayList<BrokeNewsBean> items) {
        // Only swaps the reference; the list view redraws only after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call, but for a recycled view it is replaced by the
        // tagged one, so only newly inflated views get this instance filled.
        BrokeViewHolder holder = new BrokeViewHolder();
        if (convertView == null) {

            convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_disclose_main_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_disclose_main_img);
            holder.praiseCount = (DrawableCenterButton) convertView.findViewById(R.id.item_disclose_main_praisecount);
            holder.commentCount = (DrawableCenterButton) convertView.findViewById(R.id.item_disclose_main_commentcount);
            holder.info = (TextView) convertView.findViewById(R.id.item_disclose_main_info);
            holder.brokerBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_brokerbox);
            holder.manageBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_managebox);
            holder.contentBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_contentbox);
            holder.contactButton = (TextView) convertView.findViewById(R.id.item_disclose_manage_contact);
            holder.editButton = (TextView) convertView.findViewById(R.id.item_disclose_manage_edit);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.item_disclose_manage_del);
            holder.brokerUser = (TextView) convertView.findViewById(R.id.item_disclose_brokeruser);
            holder.brokerTime = (TextView) convertView.findViewById(R.id.item_disclose_brokertime);
            holder.cancelLikeButton = (TextView) convertView.findViewById(R.id.item_disclose_cancel_like_btn);
            holder.likeAnimIcon = (ImageView) convertView.findViewById(R.id.like_anim_icon);
            convertView.setTag(holder);
        } else {
            holder = (BrokeViewHolder) convertView.getTag();
        }
        BrokeNewsBean bean = items.get(position);
        // In type 0 the management box is shown and the poster and content boxes are hidden; every
        // other type does the reverse.
        if (type == 0) { //我报料的爆料
            holder.manageBox.setVisibility(View.VISIBLE);
            holder.contentBox.setVisibility(View.GONE);
            holder.brokerBox.setVisibility(View.GONE);

        } else {        //喜欢或想认识的爆料
            holder.manageBox.setVisibility(View.GONE);
            holder.contentBox.setVisibility(View.VISIBLE);
            holder.brokerBox.setVisibility(View.VISIBLE);
            // The nick is HTML-escaped before being wrapped in a coloured font tag, so characters
            // such as < or & in a nickname show literally instead of being parsed as markup.
            String nick_str = "<font color=\"#2695FF\">"
                    + TextUtils.htmlEncode(String.valueOf(bean.getSend_info().getNick())) + "</font>";
            holder.brokerUser.setText(Html.fromHtml(nick_str));
            holder.brokerTime.setText(bean.getSend_info().getRtime());
            holder.brokerBox.setOnClickListener(new ProfileClickListener(this,bean));
            // The label chosen here matches the dialog text chosen by type in
            // CancelActionClickListener; both must change together.
            if (type==2) //  喜欢的爆料
            {
                holder.cancelLikeButton.setText("取消喜欢");
                holder.cancelLikeButton.setVisibility(View.VISIBLE);
            } else if (type==3) //想认识的爆料
            {
                holder.cancelLikeButton.setText("取消联系");
                holder.cancelLikeButton.setVisibility(View.VISIBLE);
            } else if (type==1) //认领的爆料
            {
                holder.cancelLikeButton.setText("取消认领");
                holder.cancelLikeButton.setVisibility(View.VISIBLE);
            }
        }

        HttpManager.getInstance().loadImage(context, bean.getPhotos().getPic600(), holder.image, R.drawable.pic_default_square, R.drawable.pic_default_square);
        // Counts arrive as strings; above 99 they show "99+", e.g. "120" shows "99+" while "99" is
        // shown as is.
        if (StringUtils2.toInt(bean.getFans()) > 99) {
            holder.praiseCount.setText("99+");
        } else {
            holder.praiseCount.setText(bean.getFans());
        }

        if (StringUtils2.toInt(bean.getComments()) > 99) {
            holder.commentCount.setText("99+");
        } else {
            holder.commentCount.setText(bean.getComments());
        }

        // Only status 0 draws the normal icon; any other value draws the pressed one.
        if (bean.getStatus() == 0) { // 未喜欢状态
            holder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_praise_normal), null, null, null);
        } else {                    //已经喜欢状态
            holder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_praise_pressed), null, null, null);
        }
        // In the liked list (type 2) the praise button gets no click listener, and unliking goes
        // through the cancel button there.
        if(type!=2) holder.praiseCount.setOnClickListener(new FollowClickListener(this,position,holder));

        if (!StringUtils2.isEmpty(bean.getContent())) {
            holder.info.setText(bean.getContent());
        } else {
            holder.info.setText("暂无介绍...");
        }
        // All four buttons get new listeners on every bind and in every mode, even when their
        // container is hidden; each captures the current position or bean.
        holder.contactButton.setOnClickListener(new ContactListClickListener(this,bean));
        holder.editButton.setOnClickListener(new EditBrokeClickListener(this,bean));
        holder.deleteButton.setOnClickListener(new DeleteBrokeClickListener(this,position));
        holder.cancelLikeButton.setOnClickListener(new CancelActionClickListener(this,position));
        return convertView;
    }

    class BrokeViewHolder {
        public ImageView image, likeAnimIcon;
        public DrawableCenterButton praiseCount, commentCount;
        public TextView info, brokerUser, brokerTime, contactButton, editButton, deleteButton, cancelLikeButton;
        public LinearLayout brokerBox, manageBox, contentBox;

        private BrokeViewHolder() {}
    }

    /**
     * Places animView over the anchor and floats it upward while fading; FrameLayout.LayoutParams
     * are applied, so animView must sit in a FrameLayout.
     */
    final void showLikeAnimation(View anchor, View animView) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // Centres the icon on the anchor: an anchor at window x 300 and width 120 with an icon
        // width of 40 gives a shift of 40 and a leftMargin of 340.
        int horizontalShift = (anchor.getWidth() - animView.getWidth()) / 2;
        // The top margin is a fixed dimension, not derived from the anchor's y position.
        int verticalShift = context.getResources().getDimensionPixelSize(R.dimen.y650);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0] + horizontalShift;
        params.topMargin = verticalShift;
        animView.setLayoutParams(params);
        animView.setVisibility(View.VISIBLE);

        // Explicit start values reset translationY and alpha on each run, so a reused icon starts
        // opaque at its base, then rises 200 pixels and fades out over 700 ms.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(animView, "translationY", 0, -200);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animView, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transAnim, alphaAnim);
        set.setDuration(700);
        set.addListener(new AnimationEndListener(this,animView));
        set.start();
    }
}
