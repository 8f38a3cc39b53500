package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 系统消息列表：好友申请、被移出群、认领、标签等；同意、拒绝、群名与照片的点击交给 listener（tag 为位置）
 */
public class SystemMsgAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<SystemMsgInfoBean> messages;
    private final View.OnClickListener listener;

    public SystemMsgAdapter(Context context, ArrayList<SystemMsgInfoBean> messages, View.OnClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMsgViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_system_msg, null);
            holder = new SystemMsgViewHolder();
            holder.avatar = (CircularImage) convertView.findViewById(R.id.system_msg_avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.system_msg_nick);
            holder.content = (TextView) convertView.findViewById(R.id.system_msg_content);
            holder.group = (TextView) convertView.findViewById(R.id.system_msg_group);
            holder.time = (TextView) convertView.findViewById(R.id.system_msg_time);
            holder.photo = (ImageView) convertView.findViewById(R.id.system_msg_photo);
            holder.accept = (Button) convertView.findViewById(R.id.system_msg_btn_accept);
            holder.refuse = (Button) convertView.findViewById(R.id.system_msg_btn_refuse);
            holder.result = (TextView) convertView.findViewById(R.id.system_msg_result);
            convertView.setTag(holder);
        } else {
            holder = (SystemMsgViewHolder) convertView.getTag();
        }
        SystemMsgInfoBean msg = messages.get(position);
        HttpManager.getInstance().loadImage(context, msg.avatar, holder.avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
        holder.nick.setText(msg.nick);
        holder.time.setText(TimeUtils.formatTimeAgo(msg.time));

        // 消息内容
        String content;
        switch (msg.type) {
            case 11:
                content = context.getString(R.string.system_msg_friend_request);
                break;
            case 15:
                content = context.getString(R.string.system_msg_removed_from_group);
                break;
            case 22:
                content = String.format(context.getString(R.string.system_msg_tag), msg.tagName);
                break;
            case 24:
                content = context.getString(R.string.system_msg_help);
                break;
            case 26:
                content = String.format(context.getString(R.string.system_msg_claim), msg.broIntro);
                break;
            default:
                content = msg.title;
                break;
        }
        holder.content.setText(content);

        // 群名，点击进入群聊
        holder.group.setVisibility(StringUtils2.isEmpty(msg.groupName) ? View.GONE : View.VISIBLE);
        holder.group.setText(msg.groupName);
        holder.group.setTag(position);
        holder.group.setOnClickListener(listener);

        // 照片
        if (StringUtils2.isEmpty(msg.photoThumbnail)) {
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
            HttpManager.getInstance().loadImage(context, msg.photoThumbnail, holder.photo, 0, 0);
        }
        holder.photo.setTag(position);
        holder.photo.setOnClickListener(listener);

        // 好友申请、认领：未处理时可同意或拒绝，处理过的显示结果
        int result = msg.type == 26 ? msg.aptClaim : msg.acceptType > 0 ? msg.acceptType : msg.sysytemMsgStatus - 2;
        boolean answerable = msg.type == 11 || msg.type == 26;
        holder.accept.setVisibility(answerable && result <= 0 ? View.VISIBLE : View.GONE);
        holder.refuse.setVisibility(answerable && result <= 0 ? View.VISIBLE : View.GONE);
        holder.result.setVisibility(answerable && result > 0 ? View.VISIBLE : View.GONE);
        holder.result.setText(result == 1 ? R.string.system_msg_accepted : R.string.system_msg_refused);
        holder.accept.setTag(position);
        holder.refuse.setTag(position);
        holder.accept.setOnClickListener(listener);
        holder.refuse.setOnClickListener(listener);
        return convertView;
    }

    private class SystemMsgViewHolder {
        CircularImage avatar;
        TextView nick;
        TextView content;
        TextView group;
        TextView time;
        ImageView photo;
        Button accept;
        Button refuse;
        TextView result;
    }
}
