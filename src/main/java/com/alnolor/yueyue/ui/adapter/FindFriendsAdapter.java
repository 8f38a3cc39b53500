/*
 * Builds the rows of a find-friends menu from FindFriendsBean entries, each with a left image, a
 * title and divider flags. Each row gets extra content depending on which screen its className
 * names. The indirect-contacts and friend-group rows append a count from UserManager. The
 * guess-you-like row shows the user from setUser, plus a red dot unless the last update was today.
 * The unrequited-love row shows the dot when setBadgeCount stored a positive count. setUser and
 * setBadgeCount only store values, so the list must be refreshed for them to appear.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FindFriendsBean;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.ui.activity.find.FindIndirectFriendsActivity;
import com.alnolor.yueyue.ui.activity.find.FindULike;
import com.alnolor.yueyue.ui.activity.find.ManageFriendsActivity;
import com.alnolor.yueyue.ui.activity.find.UnrequitedLoveActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.TimeUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.List;

public class FindFriendsAdapter extends BaseAdapter {
    private final Context context;
    private List<FindFriendsBean> friends;
    /**
     * User shown in the guess-you-like row. Null, or a uid of 0 or less, leaves the row without
     * its user box.
     */
    private ULikeUserinfoBean userInfo;
    /**
     * Count for the unrequited-love row's dot; only whether it is above 0 matters.
     */
    private int badgeCount;

    public FindFriendsAdapter(Context context, List<FindFriendsBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    public void setUser(ULikeUserinfoBean userInfo2) {
        this.userInfo = userInfo2;
    }

    public void setBadgeCount(int badgeCount2) {
        this.badgeCount = badgeCount2;
    }

    public int getCount() {
        return this.friends.size();
    }

    public Object getItem(int position) {
        return this.friends.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FindFriendsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FindFriendsViewHolder();
            convertView = View.inflate(this.context, R.layout.find_friend_list_item, (ViewGroup) null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.find_friend_text);
            viewHolder.imageLeft = (ImageView) convertView.findViewById(R.id.find_friend_img1);
            viewHolder.dividerBottom1 = (TextView) convertView.findViewById(R.id.find_friend_divider_bottom1);
            viewHolder.dividerBottom2 = (TextView) convertView.findViewById(R.id.find_friend_divider_bottom2);
            viewHolder.dividerTop = (TextView) convertView.findViewById(R.id.find_friend_divider_top);
            viewHolder.dividerView = convertView.findViewById(R.id.find_friend_divider_view);
            viewHolder.imageRight = (ImageView) convertView.findViewById(R.id.find_friend_img3);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.find_friend_text_desc);
            viewHolder.userBox = (RelativeLayout) convertView.findViewById(R.id.item_find_friend_user_box);
            viewHolder.nickText = (TextView) convertView.findViewById(R.id.item_find_friend_nick);
            viewHolder.likeText = (TextView) convertView.findViewById(R.id.item_find_friend_text);
            viewHolder.avatar = (CircularImage) convertView.findViewById(R.id.item_find_user_avatar);
            viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.item_find_friend_sex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FindFriendsViewHolder) convertView.getTag();
        }
        // Exactly one of the two bottom dividers is visible in each row, chosen by
        // showDividerBottom1.
        if (friends.get(position).showDividerBottom1) {
            viewHolder.dividerBottom1.setVisibility(View.VISIBLE);
            viewHolder.dividerBottom2.setVisibility(View.GONE);
        } else {
            viewHolder.dividerBottom1.setVisibility(View.GONE);
            viewHolder.dividerBottom2.setVisibility(View.VISIBLE);
        }
        // The top divider and the divider view are shown or hidden together.
        if (friends.get(position).showDividerTop) {
            viewHolder.dividerTop.setVisibility(View.VISIBLE);
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.dividerTop.setVisibility(View.GONE);
        }

        // The user box and description are hidden first and shown again only for the
        // guess-you-like row, so recycled views don't carry them over.
        viewHolder.userBox.setVisibility(View.GONE);
        viewHolder.descText.setVisibility(View.GONE);

        // A local copy of the title, so appending a count never changes the bean's own text.
        String text = this.friends.get(position).text;
        // Rows are matched by comparing className with an activity's simple name, so the bean must
        // hold exactly that name.
        if (this.friends.get(position).className.equals(FindIndirectFriendsActivity.class.getSimpleName())) {
            //第三方人脉
            int indirectCount = UserManager.getCountByType(2);
            // A count is appended only when it is positive. For example, a title T with 3 contacts
            // becomes "T ( 3 )"; with 0 it stays T.
            if (indirectCount > 0) {
                text = text + " ( " + indirectCount + " )";
            }
        } else if (this.friends.get(position).className.equals(ManageFriendsActivity.class.getSimpleName())) {
            //人脉分组
            int groupCount = UserManager.getCountByType(1);
            // Same pattern, using UserManager's count for type 1.
            if (groupCount > 0) {
                text = text + " ( " + groupCount + " )";
            }
        } else if (this.friends.get(position).className.equals(FindULike.class.getSimpleName())) {
            //猜你喜欢
            if (userInfo != null && userInfo.uid > 0) {
                // Sex 1 gets the blue nickname and the man icon; any other value gets the red
                // nickname and the woman icon.
                viewHolder.userBox.setVisibility(View.VISIBLE);
                viewHolder.nickText.setText(userInfo.nickName);
                if (userInfo.sex == 1) {
                    viewHolder.nickText.setTextColor(AppContext.getContext().getResources().getColor(R.color.text_normal_blue));
                    viewHolder.sexIcon.setImageResource(R.drawable.icn_man);
                } else {
                    viewHolder.nickText.setTextColor(AppContext.getContext().getResources().getColor(R.color.text_normal_red));
                    viewHolder.sexIcon.setImageResource(R.drawable.icn_woman);
                }
                // The default avatar depends on sex and covers both loading and failure.
                int defAvatar = AvatarUtils.getAvatarRes(userInfo.sex);
                HttpManager.getInstance().loadImage(context, userInfo.avatar, viewHolder.avatar, defAvatar, defAvatar);

                // Sex 0 picks the pronoun for her and any other value the one for him. The pronoun
                // is inserted into the guess_you_like_he format string.
                String he = userInfo.sex == 0 ? "她" : "他";
                viewHolder.likeText.setText(AppContext.getContext().getResources().getString(R.string.guess_you_like_he, he));
            }
            //显示描述文字
            viewHolder.descText.setVisibility(View.VISIBLE);
            //判断是否显示小红点
            long lastUpdateTime = UserManager.getLastUpdateTime();
            // Both times are formatted as yyyy-MM-dd strings and compared. The dot hides only when
            // they fall on the same day. Any other day, or no stored time (0 or less), shows the
            // dot.
            if (lastUpdateTime > 0) {//有记录
                String lastDate = TimeUtils.formatTime(lastUpdateTime, "yyyy-MM-dd");
                String mDate = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
                if (lastDate.equals(mDate)) {//如果上次更新的和现在是同一天了，就拿走小红点
                    viewHolder.imageRight.setVisibility(View.GONE);
                } else {
                    viewHolder.imageRight.setVisibility(View.VISIBLE);
                }
            } else {//没记录
                viewHolder.imageRight.setVisibility(View.VISIBLE);
            }

        } else if (this.friends.get(position).className.equals(UnrequitedLoveActivity.class.getSimpleName())) {
            // The dot reflects only whether the stored badge count is positive.
            if (badgeCount > 0) {
                viewHolder.imageRight.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageRight.setVisibility(View.GONE);
            }
        }

        viewHolder.text.setText(text);

        // The left icon uses the same error drawable as both placeholder and failure image.
        HttpManager.getInstance().loadImage(this.context, this.friends.get(position).imageUrl, viewHolder.imageLeft, R.drawable.error_no_data, R.drawable.error_no_data);

        return convertView;
    }


    private class FindFriendsViewHolder {
        private ImageView imageLeft;
        private TextView text;
        private TextView dividerTop;
        private TextView dividerBottom1;
        private TextView dividerBottom2;
        private ImageView imageRight;
        private View dividerView;
        private TextView descText;

        private TextView nickText;
        private TextView likeText;
        private CircularImage avatar;
        private RelativeLayout userBox;
        private ImageView sexIcon;
    }

}
