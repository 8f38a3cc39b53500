package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签消息列表：谁给我贴了标签、赞了我的标签，我给谁贴了标签、赞了谁的标签；昵称可点击查看资料
 */
public class TagsAdapter extends BaseAdapter {

    final Context context;
    private List dataList = new ArrayList();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_message, null);
            holder = new TagHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.item_tag_message_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_tag_message_time);
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            convertView.setTag(holder);
        } else {
            holder = (TagHolder) convertView.getTag();
        }

        TagsInfoBean tag = (TagsInfoBean) dataList.get(position);
        String prefix;
        String suffix;
        ClickableSpan nickSpan;
        if (tag.direction == 0 && tag.status == 0) {
            prefix = "";
            suffix = " 给你贴了标签「" + tag.name + "」";
            nickSpan = new TagReceivedProfileSpan(this, tag);
        } else if (tag.direction == 0) {
            prefix = "";
            suffix = " 赞了你的标签「" + tag.name + "」";
            nickSpan = new TagPraiseReceivedProfileSpan(this, tag);
        } else if (tag.direction == 1 && tag.status == 0) {
            prefix = "你给 ";
            suffix = " 贴了标签「" + tag.name + "」";
            nickSpan = new TagGivenProfileSpan(this, tag);
        } else if (tag.direction == 1) {
            prefix = "你赞了 ";
            suffix = " 的标签「" + tag.name + "」";
            nickSpan = new TagPraiseGivenProfileSpan(this, tag);
        } else {
            prefix = "";
            suffix = " 的标签「" + tag.name + "」";
            nickSpan = new TagDefaultProfileSpan(this, tag);
        }
        SpannableString text = new SpannableString(prefix + tag.fromNick + suffix);
        text.setSpan(nickSpan, prefix.length(), prefix.length() + tag.fromNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(text);
        holder.timeText.setText(TimeUtils.formatTime(tag.updateTime * 1000, "MM-dd HH:mm"));
        return convertView;
    }

    private static class TagHolder {
        TextView contentText;
        TextView timeText;
    }
}
