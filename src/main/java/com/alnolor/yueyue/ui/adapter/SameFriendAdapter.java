/*
 * Shows a list of friends grouped by sort letter, with a letter header on the first row of each
 * group and a divider on the others. A row's look follows its SortInfoBean: entries with isReg 0
 * get a local avatar and a call button wired to CallClickListener; the rest load a remote avatar
 * and show degree, sex, common-friend count and marriage icons. With inviteMode 1 an introduction
 * button appears, and InviteClickListener marks the bean invited and refreshes the list, which
 * greys the button. friends and context are package-visible so these listeners can reach them.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.ui.views.CircularImage;

import java.util.ArrayList;

/**
 * <p>显示共同好友</p>
 * <p/>
 * 提取arrayList<SortInfoBean>里面的各项，分别显示在ListView中
 * 显示的内容包括头像（通过isReg区分已注册用户和未注册用户，ListView显示不同的头像）、用户名、共同好友、悦单身
 * 处理ListViewItem的邀请事件，处理一度好友列表中二度好友邀请事件
 */
public class SameFriendAdapter extends BaseAdapter {

    /**
     * Headers appear only on the first row of each letter, so rows sharing a letter must sit next
     * to each other for each group to get its header.
     */
    ArrayList<SortInfoBean> friends = new ArrayList<SortInfoBean>();


    final Context context;
    private int listType = 0;
    /**
     * 0 by default, which hides the introduction button; only 1 shows it.
     */
    private int inviteMode = 0;

    public SameFriendAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    /**
     * arrayList的赋值方法
     *
     * @param friends arrayList<SortInfoBean>
     */
    public void setFriends(ArrayList<SortInfoBean> friends) {
        this.friends = friends;
    }

    /**
     * 设置邀请模式，为1时显示请他/她介绍按钮
     *
     * @param inviteMode int型
     */
    public void setInviteMode(int inviteMode) {
        this.inviteMode = inviteMode;
    }

    /**
     * 获取ListView的Size
     *
     * @return friends.size()
     */
    @Override
    public int getCount() {
        return friends.size();
    }

    /**
     * 获取指定位置的元素
     *
     * @param i int型
     * @return Object型数值
     */
    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    /**
     * 获得元素ID
     *
     * @param i int型
     * @return i
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * getView用来实现各个条目的展示
     *
     * @param position    view在ListView当中的位置
     * @param convertView 显示在屏幕上的view对象，用来判断此view是否为空
     * @param parent      父view
     * @return 条目视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SameFriendHolder holder = new SameFriendHolder();
        // 判断当前待展示的view是否为空
        if (convertView == null) {
            convertView = LayoutInflater.from(J_Application.instance).inflate(R.layout.item_same_friend_layout, null);
            holder.localAvatar = (CircularImage) convertView.findViewById(R.id.sameFriendUserAvatarLocal);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.sameFriendUserAvatar);
            holder.nickText = (TextView) convertView.findViewById(R.id.sameFriendUserNick);
            holder.dimenIcon = (ImageView) convertView.findViewById(R.id.sameFriendDimen);
            holder.sameNumText = (TextView) convertView.findViewById(R.id.sameFriendUserSameNum);
            holder.sortCatalogText = (TextView) convertView.findViewById(R.id.sortCatalog);
            holder.marriageIcon = (ImageView) convertView.findViewById(R.id.sameFriendMarriage);
            holder.divider = convertView.findViewById(R.id.item_line);
            holder.inviteButton = (TextView) convertView.findViewById(R.id.sameFriendInvite);
            holder.addFriendButton = (TextView) convertView.findViewById(R.id.addFriendInvite);
            convertView.setTag(holder);
        } else {
            holder = (SameFriendHolder) convertView.getTag();
        }
        final SortInfoBean bean = friends.get(position);
        // For letters [A, A, B], rows 0 and 2 match their first position and get headers, while
        // row 1 gets a divider.
        int passValues = getFirstPositionOfLetter(getSortLetterAt(position));

        // 该字母分组的第一个条目显示分组标题
        if (position == passValues) {
            holder.sortCatalogText.setVisibility(View.VISIBLE);
            holder.sortCatalogText.setText(bean.sortLetter);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.sortCatalogText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nickText.setText(bean.name);
        // Each view whose visibility one branch sets is also set in the other, because a recycled
        // row may last have shown the other kind of entry.
        if (bean.isReg == 0) {
            holder.avatar.setVisibility(View.GONE);
            holder.localAvatar.setVisibility(View.VISIBLE);
            holder.localAvatar.setImageResource(R.drawable.icon_avatar);
            holder.dimenIcon.setVisibility(View.GONE);
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.inviteButton.setOnClickListener(new CallClickListener(this, bean));
            // Clears a sex icon that a recycled registered row may have left next to the name.
            holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.sameNumText.setVisibility(View.GONE);
            holder.marriageIcon.setVisibility(View.GONE);
            holder.addFriendButton.setVisibility(View.GONE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.localAvatar.setVisibility(View.GONE);
            HttpManager.getInstance().loadImage(context, bean.avatar, holder.avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
            holder.dimenIcon.setVisibility(View.VISIBLE);
            holder.inviteButton.setVisibility(View.GONE);
            // friendDimen 1 and 2 get their own icons; any other value hides the icon.
            if (bean.friendDimen == 1) {
                holder.dimenIcon.setImageResource(R.drawable.icon_dimen_one);
            } else if (bean.friendDimen == 2) {
                holder.dimenIcon.setImageResource(R.drawable.icon_dimen_two);
            } else {
                holder.dimenIcon.setVisibility(View.GONE);
            }
            // sex 0 gets the female icon and the ask-her label; every other value gets the male
            // icon and the ask-him label.
            if (bean.sex == 0) {
                holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_famale_s, 0);
                holder.addFriendButton.setText("请她介绍");
            } else {
                holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male_s, 0);
                holder.addFriendButton.setText("请他介绍");
            }
            holder.sameNumText.setVisibility(View.VISIBLE);
            holder.sameNumText.setText(bean.sameFriendsNum + "个共同好友");
            if (bean.marriage == 1) {
                holder.marriageIcon.setVisibility(View.VISIBLE);
            } else {
                holder.marriageIcon.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so a recycled row never acts on the bean or
            // position it showed before.
            holder.addFriendButton.setOnClickListener(new InviteClickListener(this, bean, position));

            // Invite mode hides the degree icon even though it was set above.
            if (inviteMode == 1) {
                holder.addFriendButton.setVisibility(View.VISIBLE);
                holder.dimenIcon.setVisibility(View.GONE);  
                if (bean.isSendInvite) {
                    // Comes after setOnClickListener, which makes a view clickable again, so the
                    // flag must be cleared here for taps on an invited bean to be ignored.
                    holder.addFriendButton.setClickable(false);
                    holder.addFriendButton.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
                } else {
                    holder.addFriendButton.setClickable(true); 
                    holder.addFriendButton.setTextColor(context.getResources().getColor(R.color.text_normal_blue));
                }
            } else {
                holder.addFriendButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * 获取单个排序内容
     * @param position view在listview中的位置参数
     * @return sectionLetters.charAt(0)
     */
    public int getSortLetterAt(int position) {
        // Returns the first char of the row's sortLetter as an int code, so 'B' gives 66; an empty
        // sortLetter throws StringIndexOutOfBoundsException.
        SortInfoBean mo = friends.get(position);
        String sectionLetters = mo.sortLetter;
        return sectionLetters.charAt(0);
    }

    /**
     * 获取A-Z字母对应的表格position的位置信息方法
     *
     * @param letter int型
     * @return i 数值，未找到时为-1
     */
    public int getFirstPositionOfLetter(int letter) {
        // Scans from the top and returns the first index whose upper-cased first letter equals the
        // code: for [a, B, b] and 66 it returns 1. Returns -1 for no match or an empty list.
        for (int i = 0; i < getCount(); i++) {
            SortInfoBean bean = friends.get(i);

            if (bean.sortLetter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 列表条目的视图缓存
     */
    private class SameFriendHolder {
        public CircularImage avatar;
        public CircularImage localAvatar;
        public TextView nickText;
        public ImageView marriageIcon;
        public ImageView dimenIcon;
        public TextView sameNumText;
        public TextView sortCatalogText;
        public TextView inviteButton;
        public TextView addFriendButton;
        public View divider;
    }
}
