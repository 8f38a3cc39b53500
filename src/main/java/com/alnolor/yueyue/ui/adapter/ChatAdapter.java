package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.LinkImageSpan;
import com.alnolor.yueyue.utils.LinkMovementUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天内容列表：对方的消息在左，自己的在右；文字、图片、语音、真心话
 */
public class ChatAdapter extends BaseAdapter {

    final List<ChatItem> chatItems;

    final Context context;

    /**
     * 聊天模式：1 为暗恋聊天（不能打开对方资料）
     */
    final int mode;

    /**
     * 聊天界面的 Handler（隐藏键盘、重发）
     */
    final Handler handler;

    private final ChatItemClickListener clickListener = new ChatItemClickListener(this);

    private final View.OnLongClickListener longClickListener;

    private final Gson gson = new Gson();

    private String peerAvatar;

    private int peerSex;

    /**
     * 头像标记：0 为模糊显示
     */
    private int leftAvatarTag = 1;

    private int rightAvatarTag = 1;

    /**
     * 申请加对方为好友的时间（毫秒），0 为没有申请
     */
    private long addFriendTime;

    private int audioRoute;

    private int showNick = 1;

    private MediaPlayer player;

    private ChatItem playingItem;

    public ChatAdapter(List<ChatItem> chatItems, Context context, int mode, Handler handler,
                       View.OnLongClickListener longClickListener) {
        this.chatItems = chatItems;
        this.context = context;
        this.mode = mode;
        this.handler = handler;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return chatItems.size();
    }

    @Override
    public Object getItem(int position) {
        return chatItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        String mimeType = chatItems.get(position).getMimeType();
        return "sincereWord/text".equals(mimeType) || "groupSincereWord/text".equals(mimeType) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItem item = chatItems.get(position);
        boolean mine = item.getBoxType() == 2;
        if (getItemViewType(position) == 1) {
            return getSincereWordView(position, item, mine, convertView);
        }
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_message, null);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
            convertView.setOnTouchListener(new KeyboardHideTouchListener(this));
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        bindTime(holder.time, position, item);
        holder.leftBox.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.rightBox.setVisibility(mine ? View.VISIBLE : View.GONE);
        String mimeType = item.getMimeType();
        boolean image = "image/jpeg".equals(mimeType);
        boolean voice = "audio/amr".equals(mimeType);
        boolean broke = "brokeComment/text".equals(mimeType);
        if (mine) {
            bindAvatar(holder.rightAvatarBox, holder.rightAvatar, SessionCache.currentUser.avatarUrl,
                    SessionCache.currentUser.sex, rightAvatarTag, position);
            bindContent(position, item, holder.rightText, holder.rightImageBox, holder.rightImage,
                    holder.rightVoiceBox, holder.rightVoiceLength, image, voice);
            holder.status.setTag(position);
            holder.status.setOnClickListener(clickListener);
            holder.status.setVisibility(item.getStatus() == 2101 ? View.VISIBLE : View.GONE);
            holder.sending.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        } else {
            boolean group = item.getChatType() == 1;
            bindAvatar(holder.leftAvatarBox, holder.leftAvatar, group ? item.getGroupUserAvatar() : peerAvatar,
                    group ? item.getGroupUserSex() : peerSex, group ? 1 : leftAvatarTag, position);
            holder.groupNick.setVisibility(group && showNick == 1 ? View.VISIBLE : View.GONE);
            holder.groupNick.setText(item.getGroupUserNick());
            bindContent(position, item, holder.leftText, holder.leftImageBox, holder.leftImage,
                    holder.leftVoiceBox, holder.leftVoiceLength, image, voice);
            holder.leftText.setVisibility(image || voice || broke ? View.GONE : View.VISIBLE);
            holder.brokeBox.setVisibility(broke ? View.VISIBLE : View.GONE);
            holder.brokeBox.setTag(position);
            holder.brokeBox.setOnClickListener(clickListener);
            holder.brokeText.setText(item.getContent());
            if ("secertary/text".equals(mimeType)) {
                holder.leftText.setOnClickListener(new ChatSecretaryClickListener(this, item));
            } else {
                holder.leftText.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * 真心话题目：对方发来的可以点选答案
     */
    private View getSincereWordView(int position, ChatItem item, boolean mine, View convertView) {
        SincereWordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_sincere_word, null);
            holder = new SincereWordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SincereWordViewHolder) convertView.getTag();
        }
        bindTime(holder.time, position, item);
        holder.leftAvatarBox.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.rightAvatarBox.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            bindAvatar(holder.rightAvatarBox, holder.rightAvatar, SessionCache.currentUser.avatarUrl,
                    SessionCache.currentUser.sex, rightAvatarTag, position);
        } else {
            bindAvatar(holder.leftAvatarBox, holder.leftAvatar, peerAvatar, peerSex, leftAvatarTag, position);
        }
        holder.sword = gson.fromJson(item.getSincereWord(), SincereWordsBean.SwordEntity.class);
        holder.iid = item.getMsgId();
        holder.question.setText(item.getContent());
        holder.options.removeAllViews();
        if (holder.sword != null && holder.sword.getAnswer() != null) {
            for (int i = 0; i < holder.sword.getAnswer().size(); i++) {
                TextView option = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_sincere_word_option, holder.options, false);
                option.setText((char) ('A' + i) + ". " + holder.sword.getAnswer().get(i).getDescription());
                if (!mine) {
                    option.setOnClickListener(new SincereWordAnswerClickListener(holder, i));
                }
                holder.options.addView(option);
            }
        }
        return convertView;
    }

    private void bindTime(TextView view, int position, ChatItem item) {
        String time = TimeUtils.formatTimeAgo(item.getTimeStamp());
        long stamp = StringUtils2.toLong(item.getTimeStamp());
        long previous = position > 0 ? StringUtils2.toLong(chatItems.get(position - 1).getTimeStamp()) : 0;
        if (addFriendTime > 0 && stamp >= addFriendTime && previous < addFriendTime) {
            time = time + " " + context.getString(R.string.chat_add_friend_applied);
        }
        view.setText(time);
    }

    private void bindAvatar(View box, ImageView view, String url, int sex, int tag, int position) {
        int avatarRes = AvatarUtils.getAvatarRes(sex);
        if (tag == 0) {
            HttpManager.getInstance().loadBlurImage(context, url, view, avatarRes, avatarRes, 50);
        } else {
            HttpManager.getInstance().loadImage(context, url, view, avatarRes, avatarRes);
        }
        box.setTag(position);
        box.setOnClickListener(clickListener);
    }

    private void bindContent(int position, ChatItem item, TextView text, View imageBox, ImageView image,
                             View voiceBox, TextView voiceLength, boolean isImage, boolean isVoice) {
        text.setText(linkText(item.getContent()));
        text.setMovementMethod(LinkMovementUtils.getInstance());
        text.setVisibility(isImage || isVoice ? View.GONE : View.VISIBLE);
        text.setTag(position);
        text.setOnLongClickListener(longClickListener);
        imageBox.setVisibility(isImage ? View.VISIBLE : View.GONE);
        voiceBox.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        if (isImage) {
            imageBox.setTag(position);
            imageBox.setOnClickListener(clickListener);
            String localPath = item.getFilePath();
            if (!StringUtils2.isEmpty(localPath) && new File(localPath).exists()) {
                Glide.with(context).load(new File(localPath)).into(image);
            } else {
                HttpManager.getInstance().loadImage(context, item.getFileNameThumb(), image,
                        R.drawable.icn_chat_image, R.drawable.icn_chat_image);
            }
        }
        if (isVoice) {
            voiceBox.setTag(position);
            voiceBox.setOnClickListener(clickListener);
            voiceBox.setOnLongClickListener(longClickListener);
            voiceLength.setText(item.getVoiceLength() + "''" + (item.getIsPlaying() == 1 ? " ..." : ""));
        }
    }

    /**
     * 文字中的链接（个人名片、退款详情等页面）显示成可点的链接图片
     */
    private CharSequence linkText(String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        Matcher matcher = Pattern.compile("https?://[\\x21-\\x7e]+").matcher(text);
        while (matcher.find()) {
            Drawable link = context.getResources().getDrawable(R.drawable.icn_chat_link);
            link.setBounds(0, 0, link.getIntrinsicWidth(), link.getIntrinsicHeight());
            text.setSpan(new LinkImageSpan(link, ImageSpan.ALIGN_BOTTOM, matcher.group(), context),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * 播放或停止某条语音；语音文件不在本地时先下载，下载完成后再播
     */
    void handlePosition(int position) {
        ChatItem item = chatItems.get(position);
        boolean wasPlaying = item == playingItem;
        releaseAudio();
        if (wasPlaying) {
            notifyDataSetChanged();
            return;
        }
        String path = localVoicePath(item);
        if (!new File(path).exists()) {
            HttpManager.getInstance().download(item.getFileName(), path, new ChatEmptyCallback(this, position));
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(audioRoute == 1 ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnCompletionListener(new AudioCompletionListener(this));
            player.prepare();
            player.start();
            playingItem = item;
            item.setIsPlaying(1);
        } catch (IOException e) {
            e.printStackTrace();
            releaseAudio();
        }
        notifyDataSetChanged();
    }

    private static String localVoicePath(ChatItem item) {
        if (!StringUtils2.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists()) {
            return item.getFilePath();
        }
        return ManagerRegistry.getInstance().getStore().getReceiveCachePath()
                + Integer.toHexString(String.valueOf(item.getFileName()).hashCode()) + ".amr";
    }

    /**
     * 查看大图
     */
    void handleImageClick(ChatItem item) {
        ArrayList<PhotoInfoBean> photos = new ArrayList<>();
        PhotoInfoBean photo = new PhotoInfoBean();
        if (!StringUtils2.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists()) {
            photo.picPath = item.getFilePath();
        } else {
            photo.url = HttpManager.fullUrl(item.getFileName());
        }
        photo.pid = item.getPid();
        photos.add(photo);
        Intent intent = new Intent(context, ProfilePhotoViewActivity.class);
        intent.putExtra("photoInfo", photos);
        intent.putExtra("viewType", 1);
        context.startActivity(intent);
    }

    void onAudioCompleted() {
        releaseAudio();
        notifyDataSetChanged();
    }

    /**
     * 停止播放并释放播放器
     */
    public void releaseAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playingItem != null) {
            playingItem.setIsPlaying(0);
            playingItem = null;
        }
    }

    public void setAddFriendTime(long addFriendTime) {
        this.addFriendTime = addFriendTime;
        notifyDataSetChanged();
    }

    /**
     * 对方的头像、性别与两边头像的标记
     */
    public void setPeerInfo(String avatar, String nick, int sex, int leftAvatarTag, int rightAvatarTag) {
        this.peerAvatar = avatar;
        this.peerSex = sex;
        this.leftAvatarTag = leftAvatarTag;
        this.rightAvatarTag = rightAvatarTag;
    }

    /**
     * 收听方式：0 扬声器，1 听筒
     */
    public void setAudioRoute(int audioRoute) {
        this.audioRoute = audioRoute;
    }

    /**
     * 群聊是否显示成员昵称：1 显示
     */
    public void setShowNick(int showNick) {
        this.showNick = showNick;
        notifyDataSetChanged();
    }

    private static class MessageViewHolder {
        final TextView time;
        final View leftBox;
        final View leftAvatarBox;
        final ImageView leftAvatar;
        final TextView groupNick;
        final TextView leftText;
        final View leftImageBox;
        final ImageView leftImage;
        final View leftVoiceBox;
        final TextView leftVoiceLength;
        final View brokeBox;
        final TextView brokeText;
        final View rightBox;
        final View rightAvatarBox;
        final ImageView rightAvatar;
        final TextView rightText;
        final View rightImageBox;
        final ImageView rightImage;
        final View rightVoiceBox;
        final TextView rightVoiceLength;
        final ImageView status;
        final View sending;

        MessageViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.chat_time);
            leftBox = view.findViewById(R.id.chat_left_box);
            leftAvatarBox = view.findViewById(R.id.chat_sender);
            leftAvatar = (ImageView) view.findViewById(R.id.chat_sender_avatar);
            groupNick = (TextView) view.findViewById(R.id.chat_group_nick);
            leftText = (TextView) view.findViewById(R.id.chat_text_sender);
            leftImageBox = view.findViewById(R.id.chatImageSenderBox);
            leftImage = (ImageView) view.findViewById(R.id.chat_image_sender);
            leftVoiceBox = view.findViewById(R.id.chatVoiceSenderButtonBox);
            leftVoiceLength = (TextView) view.findViewById(R.id.chat_voice_sender_length);
            brokeBox = view.findViewById(R.id.chat_broke_comment_box);
            brokeText = (TextView) view.findViewById(R.id.chat_broke_comment_text);
            rightBox = view.findViewById(R.id.chat_right_box);
            rightAvatarBox = view.findViewById(R.id.chat_reciver);
            rightAvatar = (ImageView) view.findViewById(R.id.chat_reciver_avatar);
            rightText = (TextView) view.findViewById(R.id.chat_text_recever);
            rightImageBox = view.findViewById(R.id.chatImageReceverBox);
            rightImage = (ImageView) view.findViewById(R.id.chat_image_recever);
            rightVoiceBox = view.findViewById(R.id.chatVoiceReceverButtonBox);
            rightVoiceLength = (TextView) view.findViewById(R.id.chat_voice_recever_length);
            status = (ImageView) view.findViewById(R.id.chat_msg_status_left);
            sending = view.findViewById(R.id.chat_msg_sending);
        }
    }

    static class SincereWordViewHolder {
        final TextView time;
        final View leftAvatarBox;
        final ImageView leftAvatar;
        final View rightAvatarBox;
        final ImageView rightAvatar;
        final TextView question;
        final LinearLayout options;
        SincereWordsBean.SwordEntity sword;
        String iid;

        SincereWordViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.chat_time);
            leftAvatarBox = view.findViewById(R.id.chat_sender);
            leftAvatar = (ImageView) view.findViewById(R.id.chat_sender_avatar);
            rightAvatarBox = view.findViewById(R.id.chat_reciver);
            rightAvatar = (ImageView) view.findViewById(R.id.chat_reciver_avatar);
            question = (TextView) view.findViewById(R.id.chat_sincere_word_question);
            options = (LinearLayout) view.findViewById(R.id.chat_sincere_word_options);
        }
    }
}
