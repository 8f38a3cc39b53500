/*
 * Shows date comments as list rows with avatar, a clickable name line, time since posting, content
 * with face expressions and a reply button. The name line is built from one or two clickable name
 * spans, so its TextView needs a link movement method for taps to reach them. Reply taps go to a
 * Handler set from outside. Avatar and name taps open profiles through this package's listeners
 * and spans, which all read the context field.
 */
package com.alnolor.yueyue.ui.adapter.date;

import android.content.Context;
import com.alnolor.yueyue.data.session.SessionCache;
import android.os.Handler;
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
import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.FaceConversionUtil;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.TimeUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class DateCommentAdapter extends BaseAdapter {


    private ArrayList<DateCommentInfoBean> comments = new ArrayList<>();
    Context context;
    /**
     * Receives reply messages from CommentReplyClickListener. setHandler must be called before any
     * reply button is tapped.
     */
    Handler handler;

    public DateCommentAdapter (Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Call notifyDataSetChanged afterwards for the rows to
     * refresh.
     */
    public void setComments (ArrayList<DateCommentInfoBean> comments) {
        this.comments = comments;
    }

    public void setHandler (Handler handler) {
        this.handler = handler;
    }


    @Override
    public int getCount () {
        return comments.size();
    }

    @Override
    public Object getItem (int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent){
        CommentViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_date_comm_list_layout, null);
            holder = new CommentViewHolder();
            holder.avatar = (CircularImage) convertView.findViewById(R.id.itemDateCommAvatar);
            holder.nick = (TextView) convertView.findViewById(R.id.itemDateCommNick);
            holder.time = (TextView) convertView.findViewById(R.id.itemDateCommTime);
            holder.reply = (TextView) convertView.findViewById(R.id.itemDateCommReply);
            holder.content = (TextView) convertView.findViewById(R.id.itemDateCommContent);
            holder.box = (LinearLayout) convertView.findViewById(R.id.itemDateCommentBox);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final DateCommentInfoBean bean = comments.get(position);

        //设置背景与内边距，最后一项使用底部圆角背景
        int padding_normal = context.getResources().getDimensionPixelSize(R.dimen.x20);
        int padding_right = context.getResources().getDimensionPixelSize(R.dimen.x30);

        // Only the last row gets the rounded-bottom background, for example position 2 of 3
        // comments. Both branches run, so a reused row never keeps a stale background.
        if (position == comments.size() - 1) {

            holder.box.setBackgroundResource(R.drawable.bg_bottom_circule);

        } else {
            holder.box.setBackgroundResource(R.drawable.bg_normal_item);
        }
        // Set after the background, because setting a background resource can overwrite the view's
        // padding with the drawable's.
        holder.box.setPadding(padding_normal, padding_normal, padding_right, padding_normal);
        //用户头像
        HttpManager.getInstance().loadImage(context, bean.avartar, holder.avatar, AvatarUtils.getAvatarRes(bean.sex), AvatarUtils.getAvatarRes(bean.sex));
        //用户名
        holder.nick.setText(buildContent(bean));
        // Without LinkMovementMethod the ClickableSpans in the name line would be drawn but would
        // never receive taps.
        holder.nick.setMovementMethod(LinkMovementMethod.getInstance());
        //评论时间
        String time = bean.time_stamp + "";
        // time_stamp is joined to an empty string so that it reaches formatTimeAgo as a String.
        holder.time.setText(TimeUtils.formatTimeAgo(time));
        //评论内容
        SpannableString expressionString = FaceConversionUtil.getInstace().getExpressionStringAll(context,bean.content);
        holder.content.setText(expressionString);
        //回复
        if (bean.uid == SessionCache.currentUser.uid) {

            // Rows whose uid matches SessionCache.currentUser hide the reply button. Other rows
            // show it and get a new listener bound to their current bean.
            holder.reply.setVisibility(View.GONE);
        } else {

            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setOnClickListener(new CommentReplyClickListener(this, bean));
        }

        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, bean));

        return convertView;
    }

    /**
     * Builds the author span, then the text 回复 and the replied user's span only when reply.uid is
     * above 0, and then a trailing space. For example, author A replying to uid 7 named B gives "A
     * 回复 B ", and reply.uid 0 gives "A ". bean.reply must be non-null.
     */
    private SpannableStringBuilder buildContent (DateCommentInfoBean bean) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(createAuthorSpan(bean.nick, bean.uid));

        if (bean.reply.uid > 0) {

            spannableStringBuilder.append(" 回复 ");

            spannableStringBuilder.append(createReplySpan(bean.reply.nick, bean.reply.uid));
        }

        spannableStringBuilder.append(" ");
        return spannableStringBuilder;
    }

    private SpannableString createReplySpan (String username, final long uid) {
        SpannableString replySpan = new SpannableString(username);

        // The span covers the whole name. With INCLUSIVE_EXCLUSIVE, text inserted at its start
        // would join the span and text at its end would not.
        replySpan.setSpan(new ReplyUserClickableSpan(this, uid), 0, replySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return replySpan;
    }

    private SpannableString createAuthorSpan (String username, final long uid) {
        SpannableString authorSpan = new SpannableString(username);

        authorSpan.setSpan(new AuthorClickableSpan(this, uid), 0, authorSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return authorSpan;
    }

    private class CommentViewHolder {

        public CircularImage avatar;
        public TextView      nick;
        public TextView      time;
        public TextView      reply;
        public TextView      content;
        LinearLayout         box;
    }
}
