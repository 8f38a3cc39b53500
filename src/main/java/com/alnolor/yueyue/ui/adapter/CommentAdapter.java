package com.alnolor.yueyue.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.UserCommentInfoBean;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论；批量管理时每条前有勾选框
 */
public class CommentAdapter extends BaseAdapter {

    private final Activity activity;
    private List<UserCommentInfoBean> comments = new ArrayList<>();
    private boolean manageMode = false;

    public CommentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setComments(List<UserCommentInfoBean> comments) {
        this.comments = comments;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_profile_comment, null);
            holder = new CommentHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_comment_check);
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_comment_avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.item_comment_nick);
            holder.content = (TextView) convertView.findViewById(R.id.item_comment_content);
            holder.time = (TextView) convertView.findViewById(R.id.item_comment_time);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        final UserCommentInfoBean comment = comments.get(position);
        HttpManager.getInstance().loadImage(activity, comment.avatar, holder.avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
        holder.nick.setText(comment.nickName);
        holder.content.setText(comment.content);
        holder.time.setText(TimeUtils.formatTime(comment.cTime * 1000, "yyyy-MM-dd HH:mm"));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(comment.isChecked);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                comment.isChecked = isChecked;
            }
        });
        return convertView;
    }

    private static class CommentHolder {
        CheckBox checkBox;
        ImageView avatar;
        TextView nick;
        TextView content;
        TextView time;
    }
}
