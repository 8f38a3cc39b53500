/*
 * Renders an assistant chat in a RecyclerView, with one row layout for each message kind: sent
 * text, received text, recommended user, weather and image. getItemViewType maps each message's
 * inboxType and msgType to a layout id, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Each bind first runs updateShowTime, which compares createTime with
 * the previous message and sets the shared showTime flag that decides whether the time label
 * shows. A sent message's status icon hands that message back to the ChatPresenter to be sent
 * again, and a recommended-user card opens that user's profile.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import com.alnolor.yueyue.utils.TimeUtils;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ChatPresenter;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * View types are R.id values, so getItemViewType and onCreateViewHolder must agree on the same
 * five ids. Image rows get nothing per message from onBindViewHolder beyond the updateShowTime
 * call.
 */
public class AssistantChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so changes the caller
     * makes to it are what getItemCount and every bind read.
     */
    private ArrayList<AssistantChatBean> messages = new ArrayList<>();

    private ChatPresenter listener;

    Context context;
    private int avatarSize;


    private long timeGapMillis = 0;
    /**
     * 定义是否要显示时间
     */
    private boolean showTime = false;


    /**
     * SessionCache.currentUser must be non-null when the adapter is built, since its sex is read
     * here once.
     */
    public AssistantChatAdapter(ArrayList<AssistantChatBean> data, ChatPresenter chatPresenter, Context con) {
        this.messages = data;
        this.listener = chatPresenter;
        context = con;

        // 5 * 60 * 1000 = 300,000 ms; the trailing L makes the last multiplication a long.
        timeGapMillis = 5 * 60 * 1000L;
        // Chosen once from the current user's sex and passed in both trailing int slots when sent
        // rows load that user's avatar.
        avatarSize = AvatarUtils.getAvatarRes(SessionCache.currentUser.sex);
    }


    /**
     * Inflates without attaching to the parent and wraps the view in the holder for that type.
     * Every id getItemViewType can return has a case; any other value would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;

        switch (viewType) {
            case R.id.assistant_send_text_msg:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_text_send, parent, false);
                viewHolder = new SendTextViewHolder(v);
                break;
            case R.id.assistant_receive_text_msg:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_text_receive, parent, false);
                viewHolder = new ReceiveTextViewHolder(v);
                break;
            case R.id.assistant_receive_user_msg:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_recommend_user, parent, false);
                viewHolder = new ReceiveRecommendUserViewHolder(v);
                break;
            case R.id.assistant_receive_weahter_msg:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_weather, parent, false);
                viewHolder = new ReceiveWeatherDataViewHolder(v);
                break;
            case R.id.assistant_receive_img_msg:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_img, parent, false);
                viewHolder = new ReceiveImgViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * Only inboxType 1 gets receive layouts, chosen by msgType: 0 text, 1 recommended user, 2
     * weather, 3 image. For example, inboxType 1 with msgType 2 gives the weather row, while
     * inboxType 0 with msgType 2 gives a sent-text row.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.messages.get(position).inboxType == 1) {
            if (this.messages.get(position).msgType == 0) {
                return R.id.assistant_receive_text_msg;
            } else if (this.messages.get(position).msgType == 1) {
                return R.id.assistant_receive_user_msg;

            } else if (this.messages.get(position).msgType == 2) {
                return R.id.assistant_receive_weahter_msg;
            } else if (this.messages.get(position).msgType == 3) {
                return R.id.assistant_receive_img_msg;
            }
        }


        // Every other case lands here, including inboxType 1 with a msgType outside 0 to 3, which
        // is then drawn as sent text.
        return R.id.assistant_send_text_msg;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must run first because each branch reads the showTime field it sets. Holders are reused,
        // so each branch sets its time label to visible or gone on every bind.
        updateShowTime(position);
        if (holder instanceof SendTextViewHolder) {


            ((SendTextViewHolder) holder).itemChatSendText.setText(messages.get(position).chatText);
            ((SendTextViewHolder) holder).itemChatTime.setVisibility(View.VISIBLE);

            // Status 2 shows the spinner drawable and starts a rotate animation, 1 hides the icon,
            // and any other value shows the failed icon. A visible icon is clickable, and its
            // click sends the message again by the position tag set below.
            if (messages.get(position).sendStatus == 2) {//发送中

                ((SendTextViewHolder) holder).itemChatSendStatus.setVisibility(View.VISIBLE);
                ((SendTextViewHolder) holder).itemChatSendStatus.setBackgroundResource(R.drawable.progress_medium_small_holo);
                Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
                ((SendTextViewHolder) holder).itemChatSendStatus.startAnimation(rotateAnim);
            } else if (messages.get(position).sendStatus == 1) {//发送成功
                ((SendTextViewHolder) holder).itemChatSendStatus.setVisibility(View.GONE);
            } else {//发送失败
                ((SendTextViewHolder) holder).itemChatSendStatus.setVisibility(View.VISIBLE);
                ((SendTextViewHolder) holder).itemChatSendStatus.setBackgroundResource(R.drawable.icn_msg_send_fail);
            }


            //设置重新发送按钮的tag
            ((SendTextViewHolder) holder).itemChatSendStatus.setTag(position);


            // Sent rows show the logged-in user's avatar, reloaded on every bind because the
            // holder may last have shown another row.
            HttpManager.getInstance().loadImage(context, SessionCache.currentUser.avatarUrl, ((SendTextViewHolder) holder).chatUserAvatar, avatarSize, avatarSize);


            // The label was made visible above; this check is what finally decides.
            if (showTime) {

                // This local String hides the boolean field only inside this block; formatTimeAgo
                // receives createTime as a decimal string.
                String showTime = com.alnolor.yueyue.utils.TimeUtils.formatTimeAgo(messages.get(position).createTime + "");
                ((SendTextViewHolder) holder).itemChatTime.setText(showTime);
                ((SendTextViewHolder) holder).itemChatTime.setVisibility(View.VISIBLE);
            } else {
                ((SendTextViewHolder) holder).itemChatTime.setVisibility(View.GONE);
            }
        } else if (holder instanceof ReceiveTextViewHolder) {


            ((ReceiveTextViewHolder) holder).itemChatReceiveText.setText(messages.get(position).chatText);

            if (showTime) {

                String showTime = com.alnolor.yueyue.utils.TimeUtils.formatTimeAgo(messages.get(position).createTime + "");
                ((ReceiveTextViewHolder) holder).itemChatTime.setText(showTime);
                ((ReceiveTextViewHolder) holder).itemChatTime.setVisibility(View.VISIBLE);
            } else {
                ((ReceiveTextViewHolder) holder).itemChatTime.setVisibility(View.GONE);
            }
        } else if (holder instanceof ReceiveRecommendUserViewHolder) {

            // After the avatar loads, the box, avatar, marriage, location and nick views are
            // tagged with recommendUserId, which the holder's onClick reads back to open the
            // profile.
            HttpManager.getInstance().loadImage(context, messages.get(position).recommendUserAvatarUrl, ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserAvatar, R.drawable.icon_avatar, R.drawable.icon_avatar);

            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserBox.setTag(messages.get(position).recommendUserId);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserAvatar.setTag(messages.get(position).recommendUserId);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserMarriage.setTag(messages.get(position).recommendUserId);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserLocation.setTag(messages.get(position).recommendUserId);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserNick.setTag(messages.get(position).recommendUserId);

            if (showTime) {

                String showTime = com.alnolor.yueyue.utils.TimeUtils.formatTimeAgo(messages.get(position).createTime + "");
                ((ReceiveRecommendUserViewHolder) holder).itemChatTime.setText(showTime);
                ((ReceiveRecommendUserViewHolder) holder).itemChatTime.setVisibility(View.VISIBLE);
            } else {
                ((ReceiveRecommendUserViewHolder) holder).itemChatTime.setVisibility(View.GONE);
            }
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserNick.setText(messages.get(position).recommendUserNick);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserMarriage.setText(messages.get(position).recommendUserMarriage);
            ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserLocation.setText(messages.get(position).recommendUserLocation);
            // Sex 1 gives the man icon and blue marriage text; any other value gives the woman
            // icon and red text.
            if (messages.get(position).recommendUserSex == 1) {//男
                ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserSex.setImageResource(R.drawable.icn_man);
                ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserMarriage.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
            } else {
                ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserSex.setImageResource(R.drawable.icn_woman);
                ((ReceiveRecommendUserViewHolder) holder).assistantRecommendUserMarriage.setTextColor(context.getResources().getColor(R.color.text_normal_red));
            }
        } else if (holder instanceof ReceiveWeatherDataViewHolder) {
            if (showTime) {

                String showTime = com.alnolor.yueyue.utils.TimeUtils.formatTimeAgo(messages.get(position).createTime + "");
                ((ReceiveWeatherDataViewHolder) holder).itemChatTime.setText(showTime);
                ((ReceiveWeatherDataViewHolder) holder).itemChatTime.setVisibility(View.VISIBLE);
            } else {
                ((ReceiveWeatherDataViewHolder) holder).itemChatTime.setVisibility(View.GONE);
            }

            ((ReceiveWeatherDataViewHolder) holder).assistantChatWeatherCity.setText(messages.get(position).weatherCity);
            ((ReceiveWeatherDataViewHolder) holder).assistantChatWeatherData.setText(messages.get(position).chatText);

            // The card's own time label is filled on every bind, whatever showTime holds. This
            // second local hides the field for the rest of the branch.
            String showTime = com.alnolor.yueyue.utils.TimeUtils.formatTimeAgo(messages.get(position).createTime + "");

            ((ReceiveWeatherDataViewHolder) holder).assistantChatWeatherTime.setText(showTime);
        }
    }

    class ReceiveWeatherDataViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_chat_time)
        TextView itemChatTime;

        @Bind(R.id.chat_user_avatar)
        CircularImage chatUserAvatar;

        @Bind(R.id.assistant_chat_weather_city)
        TextView assistantChatWeatherCity;

        @Bind(R.id.assistant_chat_weather_time)
        TextView assistantChatWeatherTime;

        @Bind(R.id.assistant_chat_weather_data)
        TextView assistantChatWeatherData;


        public ReceiveWeatherDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder rather than per bind, since received rows show the assistant
            // avatar whatever the message.
            chatUserAvatar.setImageResource(R.drawable.icon_assistant_avatar);
        }
    }

    class ReceiveImgViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.chat_user_avatar)
        CircularImage chatUserAvatar;

        @Bind(R.id.assistant_chat_img)
        ImageView assistantChatImg;

        public ReceiveImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            chatUserAvatar.setImageResource(R.drawable.icon_assistant_avatar);
            // The listener is built from this holder and the enclosing adapter.
            assistantChatImg.setOnClickListener(new QrCodeClickListener(this, AssistantChatAdapter.this));
        }


    }

    /**
     * Leaves showTime false unless createTime is positive. It is then true for the only item, for
     * the first item, or when the message comes more than timeGapMillis after the previous one.
     * Example: a previous createTime of 1,000,000 and a current one of 1,400,000 give 400,000,
     * which is above 300,000, so the time shows. A current value of 1,200,000 gives 200,000 and
     * stays hidden. Exactly 300,000 stays hidden too, since the test is strict.
     */
    private void updateShowTime(int position) {
        int prePosition = position - 1;
        // Position 0 has no previous message, so it is compared with itself.
        if (prePosition <= 0) prePosition = 0;
        showTime = false;
        if (this.messages.get(position).createTime > 0) {
            if (getItemCount() == 1) {

                showTime = true;
            }
            // For any position p > 0, p - 1 < count - 1 always holds, so this only skips the
            // single-item case. At position 0 the gap to itself is 0 and never passes the test.
            if (getItemCount() > 1 && (prePosition >= 0 && prePosition < getItemCount() - 1)) {
                Long preTime = this.messages.get(prePosition).createTime;
                Long currentTime = Long.valueOf(this.messages.get(position).createTime);
                if (currentTime - preTime > timeGapMillis) {
                    showTime = true;

                }
            }
            // Only position 0 reaches this with equal positions, so the first message shows its
            // time whenever createTime is positive.
            if (position == prePosition) {
                showTime = true;

            }
        }
    }


    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Unlike the receive holders, no avatar is set here; onBindViewHolder loads the current user's
     * avatar on each bind.
     */
    class SendTextViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_chat_send_text)
        TextView itemChatSendText;

        @Bind(R.id.chat_user_avatar)
        CircularImage chatUserAvatar;

        @Bind(R.id.item_chat_send_status)
        ImageView itemChatSendStatus;

        @Bind(R.id.item_chat_time)
        TextView itemChatTime;

        public SendTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_chat_send_status)
        public void onClick(View view) {
            // The tag is the position stored at bind time, unboxed from Integer; that message is
            // passed to the presenter to be sent again.
            int position = (int) view.getTag();

            listener.sendMessage(messages.get(position));
        }
    }


    class ReceiveTextViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_chat_receive_text)
        TextView itemChatReceiveText;

        @Bind(R.id.chat_user_avatar)
        CircularImage chatUserAvatar;
        @Bind(R.id.item_chat_time)
        TextView itemChatTime;


        public ReceiveTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            chatUserAvatar.setImageResource(R.drawable.icon_assistant_avatar);
        }

    }

    class ReceiveRecommendUserViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.chat_user_avatar)
        CircularImage chatUserAvatar;
        @Bind(R.id.item_chat_time)
        TextView itemChatTime;

        @Bind(R.id.assistant_recommend_user_avatar)
        CircularImage assistantRecommendUserAvatar;

        @Bind(R.id.assistant_recommend_user_sex)
        ImageView assistantRecommendUserSex;

        @Bind(R.id.assistant_recommend_user_nick)
        TextView assistantRecommendUserNick;

        @Bind(R.id.assistant_recommend_user_marriage)
        TextView assistantRecommendUserMarriage;

        @Bind(R.id.assistant_recommend_user_location)
        TextView assistantRecommendUserLocation;

        @Bind(R.id.assistant_recommend_user_box)
        LinearLayout assistantRecommendUserBox;

        public ReceiveRecommendUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            chatUserAvatar.setImageResource(R.drawable.icon_assistant_avatar);

        }

        @OnClick({R.id.assistant_recommend_user_box, R.id.assistant_recommend_user_avatar, R.id.assistant_recommend_user_sex, R.id.assistant_recommend_user_nick, R.id.assistant_recommend_user_marriage, R.id.assistant_recommend_user_location})
        public void onClick(View v) {
            // The tag is read as a String and converted by StringUtils2.toLong. Only a positive id
            // opens ProfileViewActivity, with it as the long "uid" extra; otherwise the click does
            // nothing.
            long uid = StringUtils2.toLong((String) v.getTag());
            if (uid > 0) {
                Intent intent = new Intent(context, ProfileViewActivity.class);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            }
        }
    }
}
