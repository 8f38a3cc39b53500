/*
 * Fills a ListView with CommentInfoBean rows: avatar, relative time, body text, author nickname,
 * and for replies a back label plus the replied-to nickname. getView keeps six views in a holder
 * stored in the row tag. It rebuilds every click listener on each bind, so each listener holds the
 * bean or position of the row it currently shows. Avatar and nickname taps open
 * ProfileViewActivity directly. A body tap goes through the Handler set by setHandler.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import com.alnolor.yueyue.utils.TimeUtils;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.ui.views.FaceConversionUtil;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.LinkMovementUtils;
import com.alnolor.yueyue.utils.StringUtils;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

    /**
     * setCommentList replaces this whole list with the caller's reference; nothing is copied and
     * nothing is notified.
     */
    private ArrayList<CommentInfoBean> commentList = new ArrayList<>();
    /**
     * Package-private so the click listeners in this package can start activities with it.
     */
    final Context context;
    /**
     * Read by CommentContentClickListener; it stays null until setHandler is called.
     */
    Handler handler;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void setCommentList(ArrayList<CommentInfoBean> commentList) {
        this.commentList = commentList;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder = new CommentViewHolder();

        if (null == convertView) {

            convertView = View.inflate(context, R.layout.item_comment_list_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.itemCommentAvatar);
            holder.time = (TextView) convertView.findViewById(R.id.itemCommentTime);
            holder.content = (TextView) convertView.findViewById(R.id.itemCommentContent);
            holder.nick = (TextView) convertView.findViewById(R.id.itemCommentNick);
            holder.toNick = (TextView) convertView.findViewById(R.id.itemCommentToNick);
            holder.back = (TextView) convertView.findViewById(R.id.iemCommentBack);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        CommentInfoBean commentBean = commentList.get(position);

        // AvatarUtils.getAvatarRes(sex) is passed for both drawable arguments of loadImage.
        HttpManager.getInstance().loadImage(context, commentBean.avatar, holder.avatar, AvatarUtils.getAvatarRes(commentBean.sex),
                AvatarUtils.getAvatarRes(commentBean.sex));

        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, commentBean));

        holder.time.setText(TimeUtils.formatTimeAgo(commentBean.time));


        // Without this, clickable spans in the converted text would not react to touches.
        holder.content.setMovementMethod(LinkMovementUtils.getInstance());

        String contentStr = commentBean.content;

        SpannableString spannableString;

        // FaceConversionUtil turns the raw content into a SpannableString, which is shown instead
        // of the plain text.
        spannableString = FaceConversionUtil.getInstace().getExpressionStringAll(context, contentStr);

        holder.content.setText(spannableString);

        holder.content.setOnClickListener(new CommentContentClickListener(this, position));


        // A positive replyUid marks a reply. For example, replyUid 42 shows back and toNick, and
        // both nicknames are shortened by StringUtils.ellipsize(..., 5). With replyUid 0, the full
        // nickname is shown in text_normal_blue.
        if (commentBean.replyUid > 0) {
            holder.back.setVisibility(View.VISIBLE);
            holder.toNick.setVisibility(View.VISIBLE);
            holder.nick.setText(StringUtils.ellipsize(commentBean.nick, 5));
            holder.nick.setOnClickListener(new CommentNickClickListener(this, commentBean));

            holder.toNick.setText(StringUtils.ellipsize(commentBean.replyNick, 5));
            holder.toNick.setOnClickListener(new CommentToNickClickListener(this, commentBean));

        } else {
            // Each branch sets the visibility of both reply-only views, so a recycled row never
            // keeps the previous row's reply label.
            holder.back.setVisibility(View.GONE);
            holder.toNick.setVisibility(View.GONE);
            holder.nick.setText(commentBean.nick);
            holder.nick.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
            holder.nick.setOnClickListener(new CommentSelfNickClickListener(this, commentBean));
        }


        return convertView;
    }


    private class CommentViewHolder {
        public ImageView avatar;
        public TextView time;
        public TextView content;
        public TextView nick;
        public TextView back;
        public TextView toNick;
    }
}
