package com.alnolor.yueyue.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.managers.J_AdManager;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.FaceConversionUtil;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态列表：发布者、内容与图片、转播的内容、赞/转播/评论，以及列表中的广告
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * 评论区最多显示几条，其余进详情看
     */
    private static final int SHOW_COMMENT_COUNT = 5;

    /**
     * 赞、转播的人最多显示几个
     */
    private static final int SHOW_PEOPLE_COUNT = 5;

    final Context context;
    final Activity activity;
    Handler handler;

    /**
     * 看某人的动态时为他的uid，首页为 0
     */
    final long profileUid;

    List<NewsInfoBean> newsList = new ArrayList<>();

    /**
     * 导入通讯录提示
     */
    boolean tipVisible = true;

    /**
     * 猜你喜欢提示
     */
    boolean praiseTipVisible = true;

    /**
     * 列表是否刚从服务器刷新（刷新后才显示提示）
     */
    private boolean refreshing;

    private HashMap<String, ArrayList<AdInfoBean>> ads = new HashMap<>();

    public NewsAdapter(Context context, Activity activity, long uid) {
        this.context = context;
        this.activity = activity;
        this.profileUid = uid;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setData(List<NewsInfoBean> newsList) {
        this.newsList = newsList;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * 广告，按列表位置归类
     */
    public void setAds(HashMap<String, ArrayList<AdInfoBean>> ads) {
        this.ads = ads;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news_list_layout, null);
            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        NewsInfoBean bean = newsList.get(position);

        // 广告
        J_AdManager.getInstance().createAdBoard(context, holder.adBox, position + "", ads);

        // 提示层
        boolean showTips = refreshing && position == 0 && profileUid == 0;
        holder.contactTip.setVisibility(showTips && tipVisible ? View.VISIBLE : View.GONE);
        holder.contactTip.setOnClickListener(new MessageRefreshClickListener(this));
        holder.contactTipClose.setOnClickListener(new FlagResetClickListener(this));
        holder.likeTip.setVisibility(showTips && praiseTipVisible ? View.VISIBLE : View.GONE);
        holder.likeTipClose.setOnClickListener(new PraiseHideClickListener(this));

        // 发布者
        HttpManager.getInstance().loadImage(context, bean.avatar, holder.avatar, AvatarUtils.getAvatarRes(bean.sex),
                AvatarUtils.getAvatarRes(bean.sex));
        holder.avatar.setOnClickListener(new NewsAvatarProfileClickListener(this, bean));
        holder.nick.setText(bean.nick);
        holder.nick.setOnClickListener(new ProfileSendClickListener(this, bean));
        holder.time.setText(TimeUtils.formatTimeAgo(bean.date));
        holder.sendStatus.setVisibility(bean.news_type == 1 ? View.VISIBLE : View.GONE);

        // 内容
        holder.contentText.setText(FaceConversionUtil.getInstace().getExpressionStringAll(context, bean.content));
        holder.contentText.setVisibility(StringUtils2.isEmpty(bean.content) ? View.GONE : View.VISIBLE);
        holder.expandButton.setOnClickListener(new NewsExpandListener(this, holder, bean, position));
        if (!bean.contentIsGetLineCount) {
            holder.contentText.setMaxLines(Integer.MAX_VALUE);
            holder.expandButton.setVisibility(View.GONE);
            holder.contentText.post(new NewsLineCountTask(this, holder, bean, position));
        } else if (bean.contentLineCount > 3) {
            holder.expandButton.setVisibility(View.VISIBLE);
            holder.expandButton.setText(bean.contentIsOpenStatus == 1 ? "收起" : "全文");
            holder.contentText.setMaxLines(bean.contentIsOpenStatus == 1 ? bean.contentLineCount : 3);
        } else {
            holder.expandButton.setVisibility(View.GONE);
        }
        showPhotos(bean.contentPhoto, holder.photo, holder.photoGrid);
        holder.photo.setOnClickListener(new NewsPhotoListener(this, bean));
        holder.photoGrid.setOnItemClickListener(new NewsPhotoItemListener(this, bean));

        // 转播的动态
        if (bean.type == 500 || bean.type == 501) {
            holder.relayBox.setVisibility(View.VISIBLE);
            holder.relayNick.setText("@" + bean.relayNick);
            holder.relayContentText.setText(FaceConversionUtil.getInstace().getExpressionStringAll(context, bean.relayContent));
            holder.relayToggleText.setOnClickListener(new RelayTextToggleListener(this, holder, bean, position));
            if (!bean.relayContentIsGetLineCount) {
                holder.relayContentText.setMaxLines(Integer.MAX_VALUE);
                holder.relayToggleText.setVisibility(View.GONE);
                holder.relayContentText.post(new RelayTextLineCountTask(this, holder, bean, position));
            } else if (bean.relayContentLineCount > 3) {
                holder.relayToggleText.setVisibility(View.VISIBLE);
                holder.relayToggleText.setText(bean.relayContentIsOpenStatus == 1 ? "收起" : "全文");
                holder.relayContentText.setMaxLines(bean.relayContentIsOpenStatus == 1 ? bean.relayContentLineCount : 3);
            } else {
                holder.relayToggleText.setVisibility(View.GONE);
            }
            showPhotos(bean.relayContentPhoto, holder.relayPhoto, holder.relayPhotoGrid);
            holder.relayPhoto.setOnClickListener(new RelayPhotoClickListener(this, bean));
            holder.relayPhotoGrid.setOnItemClickListener(new RelayPhotoItemClickListener(this, bean));
        } else {
            holder.relayBox.setVisibility(View.GONE);
        }

        // 赞、转播、评论
        holder.praiseView.setText(bean.praiseCount > 0 ? bean.praiseCount + "" : "赞");
        holder.praiseView.setSelected(bean.is_praise == 1);
        holder.praiseView.setOnClickListener(new NewsPraiseClickListener(this, bean, position, holder));
        holder.rebroadcastView.setText(bean.rebroadcastCount > 0 ? bean.rebroadcastCount + "" : "转播");
        holder.rebroadcastView.setSelected(bean.is_rebroadcast == 1);
        holder.rebroadcastView.setOnClickListener(new RebroadcastClickListener(this, bean, position, holder));
        holder.commentView.setText(bean.commentCount > 0 ? bean.commentCount + "" : "评论");
        holder.commentView.setOnClickListener(new NewsItemClickListener(this, bean, position));
        holder.praiseAnimView.setVisibility(View.GONE);
        holder.rebroadcastAnimView.setVisibility(View.GONE);

        showPraisePeople(holder.praisePeopleText, bean, position);
        showRebroadcastPeople(holder.rebroadcastPeopleText, bean, position);
        showComments(holder, bean, position);
        return convertView;
    }

    /**
     * 一张图单独显示，多张用网格
     */
    private void showPhotos(ArrayList<PhotoInfoBean> photos, ImageView single, GridView grid) {
        single.setVisibility(View.GONE);
        grid.setVisibility(View.GONE);
        if (photos.size() == 1) {
            single.setVisibility(View.VISIBLE);
            HttpManager.getInstance().loadImage(context, photoUrl(photos.get(0)), single, R.drawable.pic_default_square,
                    R.drawable.pic_default_square);
        } else if (photos.size() > 1) {
            grid.setVisibility(View.VISIBLE);
            grid.setAdapter(new NewsPhotoAdapter(photos));
        }
    }

    /**
     * 未发出的动态显示本地图片
     */
    private static String photoUrl(PhotoInfoBean photo) {
        return StringUtils2.isEmpty(photo.url_small) ? photo.picPath : photo.url_small;
    }

    private void showPraisePeople(TextView view, NewsInfoBean bean, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int count = bean.isPraiseShowAll ? bean.praisePeople.size() : Math.min(bean.praisePeople.size(), SHOW_PEOPLE_COUNT);
        for (int i = 0; i < count; i++) {
            LikeUserBean user = bean.praisePeople.get(i);
            if (builder.length() > 0) {
                builder.append("，");
            }
            appendSpan(builder, user.nick, new PraisePersonLinkSpan(this, user));
        }
        if (count < bean.praisePeople.size()) {
            appendSpan(builder, " 等" + bean.praisePeople.size() + "人", new PraiseShowAllSpan(this, bean, position));
        }
        showSpans(view, builder, "赞过：");
    }

    private void showRebroadcastPeople(TextView view, NewsInfoBean bean, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int count = bean.isRebroadcastShowAll ? bean.rebroadcastPeople.size()
                : Math.min(bean.rebroadcastPeople.size(), SHOW_PEOPLE_COUNT);
        for (int i = 0; i < count; i++) {
            LikeUserBean user = bean.rebroadcastPeople.get(i);
            if (builder.length() > 0) {
                builder.append("，");
            }
            appendSpan(builder, user.nick, new RebroadcastPersonLinkSpan(this, user));
        }
        if (count < bean.rebroadcastPeople.size()) {
            appendSpan(builder, " 等" + bean.rebroadcastPeople.size() + "人", new RebroadcastShowAllSpan(this, bean, position));
        }
        showSpans(view, builder, "转播过：");
    }

    /**
     * 评论：“昵称：内容”或“昵称 回复 昵称：内容”，点内容回复该评论
     */
    private void showComments(NewsViewHolder holder, NewsInfoBean bean, int position) {
        holder.commentBox.removeAllViews();
        int start = Math.max(0, bean.comment.size() - SHOW_COMMENT_COUNT);
        for (int i = start; i < bean.comment.size(); i++) {
            CommentInfoBean comment = bean.comment.get(i);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendSpan(builder, comment.nick, new CommentAuthorLinkSpan(this, comment));
            if (comment.replyUid > 0) {
                builder.append(" 回复 ");
                appendSpan(builder, comment.replyNick, new CommentReplyLinkSpan(this, comment));
            }
            builder.append("：");
            int contentStart = builder.length();
            builder.append(FaceConversionUtil.getInstace().getExpressionStringAll(context, comment.content));
            builder.setSpan(new CommentReplySpan(this, bean, comment, position), contentStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView commentText = new TextView(context);
            commentText.setText(builder);
            commentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.commentBox.addView(commentText);
        }
        if (bean.commentCount > bean.comment.size() || start > 0) {
            holder.moreCommentText.setVisibility(View.VISIBLE);
            holder.moreCommentText.setText("查看全部" + bean.commentCount + "条评论");
            holder.moreCommentText.setOnClickListener(new NewsDetailClickListener(this, bean));
        } else {
            holder.moreCommentText.setVisibility(View.GONE);
        }
    }

    private static void appendSpan(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void showSpans(TextView view, SpannableStringBuilder builder, String label) {
        if (builder.length() > 0) {
            builder.insert(0, label);
            view.setVisibility(View.VISIBLE);
            view.setText(builder);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 赞、转播的“+1”从按钮处飘起后消失
     *
     * @param anim   飘起的视图
     * @param anchor 按钮
     */
    void playActionAnimation(View anim, View anchor) {
        float y = anchor.getY();
        anim.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(anim, "y", y, y - anchor.getHeight() * 2),
                ObjectAnimator.ofFloat(anim, "alpha", 1f, 0f));
        set.setDuration(500);
        set.addListener(new FadeOutAnimatorListener(this, anim, y));
        set.start();
    }

    /**
     * 动态中的图片网格
     */
    class NewsPhotoAdapter extends BaseAdapter {
        final ArrayList<PhotoInfoBean> photos;

        NewsPhotoAdapter(ArrayList<PhotoInfoBean> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_photo_layout, null);
            }
            HttpManager.getInstance().loadImage(context, photoUrl(photos.get(position)), (ImageView) convertView,
                    R.drawable.pic_default_square, R.drawable.pic_default_square);
            return convertView;
        }
    }

    class NewsViewHolder {
        FrameLayout adBox;
        View contactTip;
        View contactTipClose;
        View likeTip;
        View likeTipClose;
        CircularImage avatar;
        TextView nick;
        TextView time;
        TextView sendStatus;
        TextView contentText;
        TextView expandButton;
        ImageView photo;
        GridView photoGrid;
        View relayBox;
        TextView relayNick;
        TextView relayContentText;
        TextView relayToggleText;
        ImageView relayPhoto;
        GridView relayPhotoGrid;
        TextView praiseView;
        View praiseAnimView;
        TextView rebroadcastView;
        View rebroadcastAnimView;
        TextView commentView;
        TextView praisePeopleText;
        TextView rebroadcastPeopleText;
        LinearLayout commentBox;
        TextView moreCommentText;

        NewsViewHolder(View view) {
            adBox = (FrameLayout) view.findViewById(R.id.itemNewsAdBox);
            contactTip = view.findViewById(R.id.itemNewsContactTip);
            contactTipClose = view.findViewById(R.id.itemNewsContactTipClose);
            likeTip = view.findViewById(R.id.itemNewsLikeTip);
            likeTipClose = view.findViewById(R.id.itemNewsLikeTipClose);
            avatar = (CircularImage) view.findViewById(R.id.itemNewsAvatar);
            nick = (TextView) view.findViewById(R.id.itemNewsNick);
            time = (TextView) view.findViewById(R.id.itemNewsTime);
            sendStatus = (TextView) view.findViewById(R.id.itemNewsSendStatus);
            contentText = (TextView) view.findViewById(R.id.itemNewsContent);
            expandButton = (TextView) view.findViewById(R.id.itemNewsExpand);
            photo = (ImageView) view.findViewById(R.id.itemNewsPhoto);
            photoGrid = (GridView) view.findViewById(R.id.itemNewsPhotoGrid);
            relayBox = view.findViewById(R.id.itemNewsRelayBox);
            relayNick = (TextView) view.findViewById(R.id.itemNewsRelayNick);
            relayContentText = (TextView) view.findViewById(R.id.itemNewsRelayContent);
            relayToggleText = (TextView) view.findViewById(R.id.itemNewsRelayExpand);
            relayPhoto = (ImageView) view.findViewById(R.id.itemNewsRelayPhoto);
            relayPhotoGrid = (GridView) view.findViewById(R.id.itemNewsRelayPhotoGrid);
            praiseView = (TextView) view.findViewById(R.id.itemNewsPraise);
            praiseAnimView = view.findViewById(R.id.itemNewsPraiseAnim);
            rebroadcastView = (TextView) view.findViewById(R.id.itemNewsRebroadcast);
            rebroadcastAnimView = view.findViewById(R.id.itemNewsRebroadcastAnim);
            commentView = (TextView) view.findViewById(R.id.itemNewsComment);
            praisePeopleText = (TextView) view.findViewById(R.id.itemNewsPraisePeople);
            rebroadcastPeopleText = (TextView) view.findViewById(R.id.itemNewsRebroadcastPeople);
            commentBox = (LinearLayout) view.findViewById(R.id.itemNewsCommentBox);
            moreCommentText = (TextView) view.findViewById(R.id.itemNewsMoreComment);
        }
    }
}
