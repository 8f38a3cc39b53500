/*
 * One pager page for a single friend: the friend's avatar goes in slot 0 and up to five of that
 * friend's own friends fill the slots around it, fetched with ApiRequests.getFriendFriends. The
 * friend arrives as a serialized argument from newInstance and is unpacked in onCreate. The fetch
 * starts from onCreateView when the page is already visible, or from setUserVisibleHint once
 * onCreate has set context, and the reply goes to a TreeFriendsHandler. bindFriendViews fills the
 * slots from otherFriends, and showUserDialog and showOtherUserDialog open popups for the friend
 * and for one of that friend's friends.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFFriendsBean;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.dialog.ProfileMapOtherUserDialog;
import com.alnolor.yueyue.ui.dialog.ProfileMapUserDialog;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.ArrayList;

public class FriendsTreeViewFragment extends Fragment {
    Context context;
    private String avatarUrl;
    /**
     * String form of the friend's uid, sent with each fetch; null if no bean was passed.
     */
    String uid;
    private NewsMainFriendsBean friendBean;
    private int sex = 0;
    private String packageName;
    private View rootView = null;
    Gson gson = new Gson();
    /**
     * Friends of this friend that bindFriendViews draws from.
     */
    ArrayList<NewsMainFFriendsBean> otherFriends = new ArrayList<>();
    /**
     * Offset passed to getFriendFriends.
     */
    int requestIndex = 0;
    boolean firstLoad = true;
    /**
     * Next otherFriends index for rotate mode; it wraps to 0 and advances once per filled slot, so
     * each bind shows the following five.
     */
    private int cursor = 0;
    /**
     * Checked before each fetch in onCreateView and setUserVisibleHint.
     */
    boolean requested = false;
    Handler handler = new TreeFriendsHandler(this);
    private View.OnClickListener clickListener = new TreeViewClickListener(this);

    public static FriendsTreeViewFragment newInstance(NewsMainFriendsBean user) {
        FriendsTreeViewFragment fragment = new FriendsTreeViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("friend_bean", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Without arguments or a bean, uid, sex and avatarUrl keep their defaults.
        if (getArguments() != null) {
            this.friendBean = (NewsMainFriendsBean) getArguments().getSerializable("friend_bean");
            if (this.friendBean != null) {
                this.uid = this.friendBean.getUid() + "";
                this.sex = this.friendBean.getSex();
                this.avatarUrl = this.friendBean.getAvatars();
            }
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.item_news_friends_map_layout, container, false);
            this.firstLoad = true;
            this.packageName = this.context.getPackageName();
            int res = AvatarUtils.getAvatarRes(this.sex);
            HttpManager.getInstance().loadImage(this.context, this.avatarUrl, (ImageView) this.rootView.findViewById(R.id.news_main_friends_00), res, res);
            // Fetches only when this page is the one the user sees, so off-screen pages of the
            // pager send no request.
            if (getUserVisibleHint() && !this.requested) {
                DialogUtils.showLoading(this.context, "加载中...");
                ApiRequests.getFriendFriends(this.context, this.handler, this.requestIndex, this.uid);
            }
        }
        // A reused rootView may still sit in an old container; it must be detached before being
        // returned.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override // android.support.v4.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreate; a null context defers the fetch to onCreateView,
        // which checks the visibility hint itself.
        if (isVisibleToUser && !this.requested && this.context != null) {
            DialogUtils.showLoading(this.context, "加载中...");
            ApiRequests.getFriendFriends(this.context, this.handler, this.requestIndex, this.uid);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fills slots 0 to 6: slots 1 to 5 hold friends and slot 6 is the change button, while slot 0
     * keeps the avatar set in onCreateView and only gets a listener.
     */
    final void bindFriendViews() {
        for (int i = 0; i < 7; i++) {
            // Ids are looked up by name, so the layout must contain news_main_friends_00 to _06
            // and news_main_friends_nick_00 to _06; getIdentifier returns 0 for a missing name and
            // findViewById then returns null.
            CircularImage friendView = (CircularImage) this.rootView.findViewById(getResources().getIdentifier("news_main_friends_0" + i, "id", this.packageName));
            TextView friendNickView = (TextView) this.rootView.findViewById(getResources().getIdentifier("news_main_friends_nick_0" + i, "id", this.packageName));
            // Fewer than five friends, or exactly five after the first load, uses fixed mode,
            // where slot i shows otherFriends[i-1] or a placeholder; otherwise rotate mode shows
            // five entries from cursor. With 3 friends, slots 1 to 3 show them and slots 4 and 5
            // show the request_introduce placeholder.
            if (this.otherFriends.size() < 5 || (this.otherFriends.size() == 5 && !this.firstLoad)) {
                if (i > 0 && i < 6) {
                    if (i - 1 < 0 || i - 1 >= this.otherFriends.size() || this.otherFriends.get(i - 1) == null) {
                        friendNickView.setText(R.string.request_introduce);
                        friendView.setImageResource(R.drawable.icon_avatar);
                    } else {
                        int res = AvatarUtils.getAvatarRes(this.otherFriends.get(i - 1).getSex());
                        // A time query is appended so the avatar URL differs on every bind.
                        HttpManager.getInstance().loadImage(this.context, this.otherFriends.get(i - 1).getAvatars() + "?time=" + System.currentTimeMillis(), friendView, res, res);
                        friendNickView.setText(this.otherFriends.get(i - 1).getNick());
                        friendNickView.setTag(this.otherFriends.get(i - 1));
                    }
                }
                if (i == 6) {
                    friendView.setImageResource(R.drawable.icon_change_button_pressed);
                }
            } else {
                if (i > 0 && i < 6) {
                    // cursor wraps to 0 once past the end: with 7 friends and cursor 5, slots 1
                    // and 2 show entries 5 and 6, slots 3 to 5 show entries 0 to 2, and cursor is
                    // left at 3 for the next bind.
                    if (this.cursor < 0 || this.cursor >= this.otherFriends.size()) {
                        this.cursor = 0;
                    }
                    int res2 = AvatarUtils.getAvatarRes(this.otherFriends.get(this.cursor).getSex());
                    HttpManager.getInstance().loadImage(this.context, this.otherFriends.get(this.cursor).getAvatars(), friendView, res2, res2);
                    if (this.otherFriends.get(this.cursor) != null) {
                        friendNickView.setText(this.otherFriends.get(this.cursor).getNick());
                        friendNickView.setTag(this.otherFriends.get(this.cursor));
                        this.cursor++;
                    }
                }
                if (i == 6) {
                    friendView.setImageResource(R.drawable.icon_change_button);
                }
            }
            // Slots 0 and 6 take taps on the image, slots 1 to 5 on the nickname, whose tag
            // carries the friend bean set above.
            if (i <= 0 || i >= 6) {
                friendView.setOnClickListener(this.clickListener);
            } else {
                friendNickView.setOnClickListener(this.clickListener);
            }
        }
    }

    /**
     * Pops up this page's own friend at the tapped view's screen x, raised above the view's top by
     * the y260 dimension in pixels.
     */
    final void showUserDialog(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        ProfileMapUserDialog dialog = new ProfileMapUserDialog(this.context);
        dialog.setCurrentUser(this.friendBean);
        dialog.showAtLocation(view, 0, pos[0], pos[1] - getResources().getDimensionPixelOffset(R.dimen.y260));
    }

    /**
     * Opens a dialog for the given friend-of-friend bean, using the dialog style.
     */
    final void showOtherUserDialog(NewsMainFFriendsBean user) {
        ProfileMapOtherUserDialog dialog = new ProfileMapOtherUserDialog(this.context, R.style.dialog);
        dialog.setCurrentUser(user);
        dialog.show();
    }
}
