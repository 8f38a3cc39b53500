/*
 * Binds chat list rows from a list of ChatListItem into item_message_list views, reusing views
 * through a holder stored as the view's tag. The first two positions are fixed entries drawn with
 * built-in icons: position 0 is the friend management entry. Position 1 is the system message
 * entry, whose time and unread count are read from UserManager on each bind and written back into
 * the item. Every other position is a conversation row with avatar, unread badge, hint icon,
 * send-failure marker, parsed last message and relative time.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import com.alnolor.yueyue.utils.TimeUtils;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show after the next
     * notifyDataSetChanged.
     */
    private final ArrayList<ChatListItem> messages;
    private final Context context;

    public MessageListAdapter(ArrayList<ChatListItem> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as the item, not the ChatListItem, so callers get an Integer here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder holder;
        ChatListItem item = messages.get(position);// 获取相应位置所在的联系人数据
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the root of item_message_list
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            holder = new MessageViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.message_list_avatar);
            holder.arrow = (ImageView) convertView.findViewById(R.id.message_list_arrow);
            holder.lastMsg = (TextView) convertView.findViewById(R.id.message_list_last_msg);
            holder.date = (TextView) convertView.findViewById(R.id.message_list_date);
            holder.newMsgTip = (TextView) convertView.findViewById(R.id.message_list_new_msg_tip);
            holder.nick = (TextView) convertView.findViewById(R.id.message_list_nick);
            holder.status = (ImageView) convertView.findViewById(R.id.message_list_msg_status);
            holder.systemIcon = (ImageView) convertView.findViewById(R.id.message_list_system_icn);
            holder.msgHint = (ImageView) convertView.findViewById(R.id.message_list_msg_hint);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Positions 0 and 1 return early, so none of the conversation styling below reaches them;
        // the two fixed entries must stay first in the list.
        if (position < 2) {// 好友管理和系统消息
            // Visibility is set explicitly in both branches because a recycled view may come from
            // either kind of row.
            holder.systemIcon.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
            holder.msgHint.setVisibility(View.GONE);
            if (position == 0) {
                holder.systemIcon.setImageResource(R.drawable.icn_manage_friends);
            } else if (position == 1) {
                holder.systemIcon.setImageResource(R.drawable.icn_system_msg);
                // Binding writes the stored system time into the item itself, so the list data
                // changes as a side effect of drawing.
                item.ctime = UserManager.getSystemMsgTime();
                //更新系统消息时间
                String timeString = TimeUtils.formatTimeAgo(item.ctime);
                holder.date.setText(timeString);
                //获取未读消息数
                item.count = UserManager.getSystemMsgCount();
                //如果没有未读消息数，则不显示段消息
                if (item.count > 0) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.lastMsg.setVisibility(View.VISIBLE);
                } else {
                    holder.date.setVisibility(View.GONE);
                    // INVISIBLE keeps the last-message line's space, while the date is removed
                    // from the layout entirely.
                    holder.lastMsg.setVisibility(View.INVISIBLE);
                }
            }
            //未读消息处理
            String count = String.valueOf(item.count);
            // The badge shows only when there are unread messages and hint is 0; e.g. a count of 5
            // shows "5", while 99 and 150 both show "99+".
            if (item.count > 0 && item.hint == 0) {
                if (item.count >= 99) {
                    count = "99+";
                }
                holder.newMsgTip.setText(count);
                holder.newMsgTip.setVisibility(View.VISIBLE);
            } else {
                holder.newMsgTip.setVisibility(View.GONE);
            }
            String nick = item.nickName;
            holder.nick.setText(nick);
            holder.arrow.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.lastMsg.setText(item.lastMsg);
            // Sets the date from item.ctime for both fixed entries; for position 1 this repeats
            // the value set above from the stored system time.
            String timeString = TimeUtils.formatTimeAgo(item.ctime);
            holder.date.setText(timeString);
            return convertView;
        }

        String avatar = item.userIconUrl;
        //没有头像的情况
        if (StringUtils2.isEmpty(avatar)) {
            item.userIconUrl = "";
            avatar = item.userIconUrl;
        }
        holder.lastMsg.setVisibility(View.VISIBLE);
        holder.date.setVisibility(View.VISIBLE);

        holder.avatar.setVisibility(View.VISIBLE);
        holder.systemIcon.setVisibility(View.GONE);

        holder.arrow.setVisibility(View.GONE);

        int iconResId;
        //默认头像,群聊显示群图标
        if (item.chatType == 1) {
            iconResId = R.drawable.icn_group_logo;
        } else {
            iconResId = AvatarUtils.getAvatarRes(item.sex);
        }
        //加载头像
        HttpManager.getInstance().loadImage(context, avatar, holder.avatar, iconResId, iconResId);
        //未读消息处理
        String count = String.valueOf(item.count);
        int unreadNum = item.count;
        if (unreadNum > 0 && item.hint == 0) {
            if (unreadNum >= 99) {
                count = "99+";
            }
            holder.newMsgTip.setText(count);
            holder.newMsgTip.setVisibility(View.VISIBLE);
        } else {
            holder.newMsgTip.setVisibility(View.GONE);
        }
        // A non-zero hint both suppresses the unread badge above and shows the hint icon instead.
        if (item.hint == 0) {
            holder.msgHint.setVisibility(View.GONE);
        } else {
            holder.msgHint.setVisibility(View.VISIBLE);
        }
        //昵称
        String nick = item.nickName;
        holder.nick.setText(nick);


        // The status icon is hidden first so that a recycled row does not keep a failure icon.
        // Only codes 2 and 2101 show it again; every other positive code leaves it hidden.
        holder.status.setVisibility(View.GONE);

        if (item.msgStatus > 0) {
            switch (item.msgStatus) {
                //消息发送失败
                case 2:
                case 2101:
                    holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_msg_send_fail));
                    holder.status.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        String lastMsg = "";
        // A null or empty lastMsg shows as empty text; otherwise StringUtils2.parseContent
        // converts it and the result is trimmed.
        if (!TextUtils.isEmpty(item.lastMsg)) {
            //解析消息内容
            lastMsg = StringUtils2.parseContent(item.lastMsg);
            lastMsg = lastMsg.trim();
        }
        holder.lastMsg.setText(lastMsg);

        String time = item.ctime;
        time = TimeUtils.formatTimeAgo(time);
        holder.date.setText(time);

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a view is first inflated.
     */
    private class MessageViewHolder {
        ImageView avatar;
        ImageView arrow;//箭头
        TextView lastMsg;
        TextView date;
        TextView newMsgTip;//未读消息数目
        TextView nick;//昵称
        ImageView status;//状态
        ImageView systemIcon;
        ImageView msgHint;
    }
}
