/*
 * Shows the comments of one broke-news item as list rows, each with a clickable nickname line,
 * emoji-rendered text, avatar, relative time and a report button. All rows share one click
 * listener and one long-click listener. getView writes the row index into each child view's tag so
 * those listeners can find the comment in comments. The CommentUserSpan and ReplyUserSpan links in
 * the nickname line capture their comment directly. The comment list is held by reference from the
 * constructor, so changes to it appear only after the caller notifies and rows are rebound.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import com.alnolor.yueyue.utils.TimeUtils;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.FaceConversionUtil;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class BrokeCommentAdapter extends BaseAdapter {

    /**
     * Shared by every row; it reads the row index back from the clicked view's tag.
     */
    ViewClickListener viewClickListener = new CommentActionListener(this);
    /**
     * Shared long-press handler for five child views of each row.
     */
    View.OnLongClickListener longClickListener = new CommentLongClickListener(this);
    Context context;
    /**
     * Held by reference as passed in; a null list makes getCount throw.
     */
    ArrayList<BrokeNewsBean.CommentEntity> comments;
    protected FaceConversionUtil faceUtil;

    public BrokeCommentAdapter(ArrayList<BrokeNewsBean.CommentEntity> comments, Context context) {
        this.context = context;
        this.comments = comments;
        // The emoji conversion helper is obtained once and reused for every row.
        faceUtil = FaceConversionUtil.getInstace();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int index) {
        return comments.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_broke_news_detail_show, null);
            holder = new CommentViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        /**
         * 昵称行展示：
         * 没有被回复人时只显示评论者；
         * 有被回复人时显示：评论者 回复 被回复者
         */
        BrokeNewsBean.CommentEntity entity = comments.get(index);
        holder.nick.setText(buildCommentText(entity));
        // LinkMovementMethod is needed for the ClickableSpan links in the nickname text to receive
        // taps.
        holder.nick.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss;
        // Converts the raw comment content into a SpannableString through the shared
        // FaceConversionUtil.
        ss = faceUtil.getExpressionStringAll(context, entity.getContent());
        holder.comment.setText(ss);
        // The placeholder is chosen from the commenter's sex and passed as both trailing resource
        // arguments of loadImage.
        int avatarResId = AvatarUtils.getAvatarRes(entity.getSex());
        HttpManager.getInstance().loadImage(context, entity.getAvatar(), holder.avatar, avatarResId, avatarResId);
        // The numeric time is turned into a string before TimeUtils.formatTimeAgo builds the
        // relative label.
        String time = TimeUtils.formatTimeAgo(entity.getTime() + "");
        holder.time.setText(time);
        // The last row gets its own background, so after comments are appended the previous last
        // row switches back only when it is rebound.
        if (index == comments.size() - 1) {
            holder.commentBox.setBackgroundResource(R.drawable.bg_item_broke_news_last_comment);
        } else {
            holder.commentBox.setBackgroundResource(R.drawable.bg_item_broke_news_comment);
        }
        // The tags must be Integer row indexes, because CommentActionListener and
        // CommentLongClickListener cast them back and index into comments.
        holder.avatar.setTag(index);
        holder.nick.setTag(index);
        holder.report.setTag(index);
        holder.comment.setTag(index);
        holder.time.setTag(index);
        // The nickname gets no click listener because its spans handle taps; it only takes a long
        // press.
        holder.avatar.setOnClickListener(viewClickListener);
        holder.comment.setOnClickListener(viewClickListener);
        holder.report.setOnClickListener(viewClickListener);
        holder.avatar.setOnLongClickListener(longClickListener);
        holder.time.setOnLongClickListener(longClickListener);
        holder.nick.setOnLongClickListener(longClickListener);
        holder.report.setOnLongClickListener(longClickListener);
        holder.comment.setOnLongClickListener(longClickListener);
            // Both views are reset to visible on every bind.
            holder.commentBox.setVisibility(View.VISIBLE);
            holder.report.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Builds "nick", or "nick 回复 replyNick", followed by a space. The reply part is added only
     * when getReply() is non-null and has a uid above 0, so a uid of 0 yields just the commenter's
     * nickname.
     */
    private SpannableStringBuilder buildCommentText(BrokeNewsBean.CommentEntity entity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(buildNickLink(entity));
        if (entity.getReply() != null && entity.getReply().uid > 0) {
            ssb.append(" 回复 ");
            ssb.append(buildReplyLink(entity));
        }
        ssb.append(" ");
        return ssb;
    }

    /**
     * Wraps the reply target's nickname in a ReplyUserSpan covering the whole text. getReply()
     * must be non-null here, which buildCommentText checks first.
     */
    private SpannableString buildReplyLink(BrokeNewsBean.CommentEntity entity) {
        SpannableString ss = new SpannableString(entity.getReply().nick);
        ss.setSpan(new ReplyUserSpan(BrokeCommentAdapter.this, entity), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Wraps the commenter's nickname in a CommentUserSpan over its full length.
     */
    private SpannableString buildNickLink(BrokeNewsBean.CommentEntity entity) {
        SpannableString ss = new SpannableString(entity.getNick());
        ss.setSpan(new CommentUserSpan(BrokeCommentAdapter.this, entity), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Looks up the six row views once when a row is inflated, so reused rows skip findViewById.
     */
    class CommentViewHolder {

        private View itemView;
        private LinearLayout commentBox;
        private TextView time;
        private CircularImage avatar;
        private TextView nick;
        private TextView comment;
        private TextView report;

        public CommentViewHolder(View itemview) {
            this.itemView = itemview;
            commentBox = (LinearLayout) findView(R.id.itembroke_news_detail_comment_box);
            time = (TextView) findView(R.id.item_broke_news_detail_comment_time);
            avatar = (CircularImage) findView(R.id.item_broke_news_detail_comment_avatar);
            nick = (TextView) findView(R.id.item_broke_news_detail_comment_nick);
            comment = (TextView) findView(R.id.item_broke_news_detail_comment_comment);
            report = (TextView) findView(R.id.item_broke_news_detail_comment_report);
        }

        private View findView(int rid) {
            return itemView.findViewById(rid);
        }
    }
}
