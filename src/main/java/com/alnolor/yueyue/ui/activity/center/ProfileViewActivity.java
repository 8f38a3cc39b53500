package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.UserProfileRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.dialog.SharePopDialog;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ShareUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人的个人资料
 */
public class ProfileViewActivity extends CommTitleActivity {

    /**
     * 被查看的会员
     */
    long userId;
    PhotoFeedInfo userInfo = new PhotoFeedInfo();

    /**
     * 1 表示从推荐用户进入
     */
    private int userType;

    /**
     * 1 表示加好友后可邀请评分
     */
    int ratingEnabled;

    /**
     * 共同好友
     */
    int sameFriendCount;
    List<SortInfoBean> sameFriends = new ArrayList<>();

    /**
     * 对方的标签、可选的推荐标签、首次加载时的标签数
     */
    List<TagsInfoBean> tags = new ArrayList<>();
    List<TagsInfoBean> selectedTags = new ArrayList<>();
    int tagCount = -1;

    private boolean tagsExpanded = false;
    private boolean firstBind = true;

    private ImageView avatarView;
    private TextView nickView;
    private TextView remarkView;
    private TextView signerView;
    private TextView influenceView;
    private TextView friendCountView;
    private TextView sameFriendsView;
    private TextView photoCountView;
    private Button confirmInviteButton;
    private Button addFriendButton;
    private LinearLayout tagBox;
    private LinearLayout groupBox;

    final Handler handler = new ProfileViewHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        userId = getIntent().getLongExtra("uid", 0);
        userType = getIntent().getIntExtra("userType", 0);
        titleView.setText("个人资料");
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("更多");
        rightBtn.setVisibility(userId == SessionCache.currentUser.uid ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_view, null);
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        nickView = (TextView) findViewById(R.id.profile_nick);
        remarkView = (TextView) findViewById(R.id.profile_remark);
        signerView = (TextView) findViewById(R.id.profile_signer);
        influenceView = (TextView) findViewById(R.id.profile_view_influence);
        friendCountView = (TextView) findViewById(R.id.profile_friend_count);
        sameFriendsView = (TextView) findViewById(R.id.profile_same_friends);
        photoCountView = (TextView) findViewById(R.id.profile_right_icon2);
        confirmInviteButton = (Button) findViewById(R.id.profile_confirm_invite);
        addFriendButton = (Button) findViewById(R.id.profile_add_friend_button);
        tagBox = (LinearLayout) findViewById(R.id.profile_tag_box);
        groupBox = (LinearLayout) findViewById(R.id.profile_group_box);

        View.OnClickListener clickListener = new ProfileViewClickListener(this);
        int[] ids = {R.id.profile_avatar, R.id.profile_confirm_invite, R.id.profile_news_box, R.id.profile_right_icon2,
                R.id.profile_tag_toggle, R.id.profile_group_toggle, R.id.profile_add_friend_button, R.id.profile_chat_button,
                R.id.profile_remark, R.id.profile_view_disclose, R.id.profile_view_date, R.id.profile_same_friends,
                R.id.profile_add_new_tag_button, R.id.profile_view_influence};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
        titleRightButton.setOnClickListener(clickListener);

        if (userId <= 0) {
            DialogUtils.showMessageDialog(mContext, "提醒", "该用户不存在", "确定", false, new FinishOnConfirmCallback(this));
            return;
        }

        //先显示本地保存的资料
        PhotoFeedInfo saved = UserManager.getUser(userId);
        if (saved != null) {
            userInfo = saved;
            refreshViews(false);
        }

        showLoading();
        refreshViews(true);
        setSwipeBackEnable(true);
    }

    /**
     * 刷新界面
     *
     * @param reload 是否重新获取资料
     */
    final void refreshViews(boolean reload) {
        if (reload) {
            new UserProfileRequest(new ProfileInfoCallback(this)).requestProfile(userId + "").execute(this);
            return;
        }
        String avatar = StringUtils2.isEmpty(userInfo.tagThree) ? userInfo.avatarUrl : userInfo.tagThree;
        HttpManager.getInstance().loadImage(mContext, avatar, avatarView,
                AvatarUtils.getAvatarRes(userInfo.sex), AvatarUtils.getAvatarRes(userInfo.sex));
        titleCenter.setText(userInfo.sex == 0 ? "她的资料" : "他的资料");
        nickView.setText(userInfo.nick);
        remarkView.setText(StringUtils2.isEmpty(userInfo.remark) ? "设置备注" : "备注：" + userInfo.remark);
        signerView.setText(userInfo.signer);
        influenceView.setText("影响力 " + userInfo.influence);
        friendCountView.setText("好友 " + userInfo.friendCount);
        photoCountView.setText("相册(" + userInfo.photoCount + ")");

        boolean self = userId == SessionCache.currentUser.uid;
        addFriendButton.setVisibility(self || userInfo.isFollowed ? View.GONE : View.VISIBLE);
        if (userInfo.brokeFlag == 1) {
            confirmInviteButton.setText("同意解除好友");
            confirmInviteButton.setVisibility(View.VISIBLE);
        } else if (userInfo.inviteStatus == 1 && !userInfo.isFollowed) {
            confirmInviteButton.setText("同意好友邀请");
            confirmInviteButton.setVisibility(View.VISIBLE);
        } else {
            confirmInviteButton.setVisibility(View.GONE);
        }
    }

    /**
     * 资料加载后：保存资料，首次时加载标签、共同好友
     */
    final void bindUserInfo() {
        UserManager.saveUser(userInfo);
        ratingEnabled = userInfo.ratingEnabled;
        if (!firstBind) {
            return;
        }
        firstBind = false;
        ApiRequests.requestUserTags(userId + "", mContext, handler);
        ApiRequests.requestSystemTags(mContext, handler);
        ApiRequests.requestSameFriends(userId, 0, 2, 0, mContext, handler);

        //从推荐用户进入且还不是好友时，询问是否加好友
        if (userType == 1 && !userInfo.isFollowed && userId != SessionCache.currentUser.uid) {
            DialogUtils.showConfirmDialog(mContext, "加好友", "加" + userInfo.nick + "为好友？", new FriendActionCallback(this));
        }
    }

    /**
     * 显示标签：收起时只显示前三个
     */
    final void refreshTags() {
        tagBox.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            if (!tagsExpanded && i >= 3) {
                break;
            }
            final TagsInfoBean tag = tags.get(i);
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_tag, null);
            tagView.setText(tag.name + " " + tag.clickNum);
            tagView.setSelected(tag.isClicked == 1);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiRequests.requestPairWithContext(mContext, userId + "", tag.tid, handler);
                }
            });
            tagBox.addView(tagView);
        }
    }

    /**
     * 显示共同好友数
     */
    final void refreshSameFriends() {
        sameFriendsView.setText(sameFriendCount > 0 ? sameFriendCount + "个共同好友" : "查看好友");
    }

    /**
     * 重新获取资料（影响力、好友关系）
     */
    final void refreshInfluence() {
        refreshViews(true);
    }

    final void toggleTagList() {
        tagsExpanded = !tagsExpanded;
        refreshTags();
    }

    final void toggleGroupList() {
        groupBox.setVisibility(groupBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    final void showRatingDialog() {
        DialogUtils.showConfirmDialog(mContext, "给个好评", "喜欢约约的话，去应用市场给我们一个好评吧", new SaveFlagCallback(this));
    }

    /**
     * 分享该会员的名片
     */
    final void shareToFriend(String title, int type) {
        ShareContent content = new ShareContent();
        content.type = type;
        content.title = title;
        content.text = userInfo.nick + "在约约，快来认识一下吧！";
        content.imageUrl = userInfo.avatarUrl;
        content.url = ShareUtils.SHARE_HOST + ActionConstants.PROFILE_CARD_URL + "?uid=" + userId;
        new SharePopDialog(mContext, R.style.dialog).setDialogTitle(title).setParams(content)
                .setCallBack(new ShareActionListener(this)).show();
    }

    final void reportUser() {
        showLoading();
        ApiRequests.requestReportUser(userId, mContext, handler);
    }

    final void blockUser() {
        ApiRequests.requestBlockUser(userId, 1, mContext, handler);
    }

    final void unblockUser() {
        ApiRequests.requestBlockUser(userId, 0, mContext, handler);
    }

    final void deleteFriend() {
        ApiRequests.requestDeleteFriend(userId, mContext, handler);
    }
}
