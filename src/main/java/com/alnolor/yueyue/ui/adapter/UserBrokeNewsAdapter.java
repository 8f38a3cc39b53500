/*
 * Lists posts, each with a photo, the poster's nickname and time, a text, and praise and comment
 * counts. Tapping the poster opens their profile, and tapping the praise count toggles the current
 * user's praise. A toggle updates the item's status and count at once and then sends
 * BrokeOperationRequest to withdraw or BrokeStatusRequest to add. Each response is forwarded to
 * the Handler given through setHandler, so setHandler must be called before any praise tap. Adding
 * a praise also plays a short float-and-fade animation on the row's icon.
 */
package com.alnolor.yueyue.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.BrokeOperationRequest;
import com.alnolor.yueyue.request.BrokeStatusRequest;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.views.DrawableCenterButton;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class UserBrokeNewsAdapter extends BaseAdapter {
    /**
     * Used to load images, read drawables and start the profile activity.
     */
    Context context;
    ArrayList<BrokeNewsBean> items = new ArrayList<BrokeNewsBean>();
    private int type = -1;
    Handler handler;

    public UserBrokeNewsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Receives every praise-request result as a Message whose what is the request code and whose
     * obj is the response.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards to redraw.
     */
    public void setItems(ArrayList<BrokeNewsBean> items) {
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

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // This fresh holder is filled only when a row is inflated; for recycled rows it is
        // replaced by the tagged holder.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_user_disclose_main_layout, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.item_disclose_main_img);
            holder.praiseCountButton = (DrawableCenterButton) convertView.findViewById(R.id.item_disclose_main_praisecount);
            holder.commentCountButton = (DrawableCenterButton) convertView.findViewById(R.id.item_disclose_main_commentcount);
            holder.info = (TextView) convertView.findViewById(R.id.item_disclose_main_info);
            holder.brokerBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_brokerbox);
            holder.contentBox = (LinearLayout) convertView.findViewById(R.id.item_disclose_contentbox);
            holder.brokerUser = (TextView) convertView.findViewById(R.id.item_disclose_brokeruser);
            holder.brokerTime = (TextView) convertView.findViewById(R.id.item_disclose_brokertime);
            holder.likeAnimIcon = (ImageView) convertView.findViewById(R.id.like_anim_icon);//点赞效果
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrokeNewsBean bean = items.get(position);
        // Both boxes are forced visible on every bind.
        holder.contentBox.setVisibility(View.VISIBLE);
        holder.brokerBox.setVisibility(View.VISIBLE);

        {

            StringBuilder sb = new StringBuilder();
            // The nick is shortened by StringUtils.ellipsize with a limit of 3, then colored
            // through an HTML font tag rendered by Html.fromHtml.
            sb.append("<font color=\"#2695FF\">")
                    .append(StringUtils.ellipsize(bean.getSend_info().getNick(), 3))
                    .append("</font>");
            holder.brokerUser.setText(Html.fromHtml(sb.toString()));

            holder.brokerTime.setText(bean.getSend_info().getRtime()); // 时间
            // A new listener is attached on every bind and captures this row's bean, so a recycled
            // row opens the profile of the item it now shows.
            holder.brokerBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProfileViewActivity.class);
                    // The poster's ruid goes through Long.valueOf before being stored as the "uid"
                    // extra.
                    intent.putExtra("uid", Long.valueOf(bean.getSend_info().getRuid()));
                    context.startActivity(intent);
                }
            });
        }


        // The square default image serves as both placeholder and error image.
        HttpManager.getInstance().loadImage(context,
                bean.getPhotos().getPic600(), holder.photo, R.drawable.pic_default_square, R.drawable.pic_default_square);

        // Counts above 99 collapse to "99+": fans "150" shows "99+" and "42" shows "42"; the
        // comparison parses the string, but the raw string is what gets displayed.
        if (StringUtils2.toInt(bean.getFans()) > 99)
            holder.praiseCountButton.setText("99+");
        else
            holder.praiseCountButton.setText(bean.getFans()); // 赞

        if (StringUtils2.toInt(bean.getComments()) > 99)
            holder.commentCountButton.setText("99+");
        else
            holder.commentCountButton.setText(bean.getComments()); // 评论

        // Status 0 shows the plain praise icon; any other status shows the pressed one.
        if (bean.getStatus() == 0) {
            holder.praiseCountButton.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_praise_normal),
                    null, null, null);
        } else {
            holder.praiseCountButton.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_praise_pressed),
                    null, null, null);
        }


        // Final copy so the anonymous listener can reach this row's animation icon.
        final ViewHolder clickedHolder = holder;
        holder.praiseCountButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reads the item at click time through the captured position, not the bean bound
                // earlier.
                BrokeNewsBean bnb = items.get(position);
                // Status 1 means the post is already praised, so this branch withdraws the praise;
                // for example, fans "5" becomes "4" before the request is sent, and onError sends
                // nothing for this request.
                if (bnb.getStatus() == 1) {
                    bnb.setStatus(0);
                    bnb.setFans("" + (StringUtils2.toInt(bnb.getFans()) - 1));

                    new BrokeOperationRequest(
                            new HttpManager.RequestCallback() {
                                @Override
                                public void onResponse(int what, Object obj) {
                                    handler.sendMessage(handler.obtainMessage(
                                            what, obj));
                                }

                                @Override
                                public void onError(int what, HashMap<String, Object> params) {
                                }
                            }).requestOperation(bnb.getBro_id());

                } else {
                    // Any other status adds a praise: fans "5" becomes "6", errors are forwarded
                    // as a message with only what set, and the floating icon plays.
                    bnb.setStatus(1);
                    bnb.setFans("" + (StringUtils2.toInt(bnb.getFans()) + 1));

                    new BrokeStatusRequest(new HttpManager.RequestCallback() {
                        @Override
                        public void onResponse(int what, Object obj) {
                            handler.sendMessage(handler.obtainMessage(what, obj));
                        }

                        @Override
                        public void onError(int what, HashMap<String, Object> params) {
                            handler.sendMessage(handler.obtainMessage(what));
                        }
                    }).requestStatus(bnb.getBro_id());

                    playHideAnimation(clickedHolder.likeAnimIcon);
                }
                // Writes the same object back at its position.
                items.set(position, bnb);

                // The redraw shows the new count and icon without waiting for the server.
                notifyDataSetChanged();
            }
        });

        // Empty content falls back to a fixed placeholder text.
        if (!StringUtils2.isEmpty(bean.getContent()))
            holder.info.setText(bean.getContent());
        else
            holder.info.setText("暂无介绍...");

        return convertView;
    }


    /**
     * Shows the view, then moves it up 200 pixels while fading it from opaque to transparent over
     * 700 ms. When the animation ends the view is hidden and put back at the Y recorded before the
     * run, so the next praise starts from the same spot.
     */
    private void playHideAnimation(final View view) {
        final float fixedY = view.getY();
        view.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, -200),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0)
        );
        animSet.setDuration(700);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                view.setY(fixedY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * Its fields are filled once at inflation and then reused through the view tag.
     */
    class ViewHolder {
        public DrawableCenterButton praiseCountButton;
        public DrawableCenterButton commentCountButton;
        public ImageView photo;
        public TextView info;
        public LinearLayout brokerBox;
        public LinearLayout contentBox;
        public TextView brokerUser;
        public TextView brokerTime;
        public ImageView likeAnimIcon;//点赞效果
    }
}
