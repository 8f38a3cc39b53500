/*
 * Routes taps on discovery list entries by comparing each FindFriendsBean's className with the
 * simple names of the target activities. Most entries start their activity directly. The indirect
 * friends entry, and the manage friends entry when no friend ids are cached, instead set
 * activity.findType, show a loading dialog and send a request, leaving FindHandler to open the
 * screen. Unmatched class names end in a toast asking the user to update the app.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.FindFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: 发现页列表点击事件
 *
 */
class FindItemClickListener implements AdapterView.OnItemClickListener{

    private final FindActivity activity;

    FindItemClickListener(final FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The item is taken from the parent's adapter, so the position refers to whatever list
        // that adapter currently holds.
        FindFriendsBean item = (FindFriendsBean) parent.getAdapter().getItem(position);
        if (item.className.equals(AppActivity.class.getSimpleName())) {
            intent.setClass(activity.context, AppActivity.class);
            activity.startActivity(intent);
        }
        //加好友
        else if (item.className.equals(AddFriendsActivity.class.getSimpleName())) {
            intent.setClass(activity.context, AddFriendsActivity.class);
            activity.startActivity(intent);
        }
        //找间接
        else if (item.className.equals(FindIndirectFriendsActivity.class.getSimpleName())) {
            // findType is set before the request because FindHandler reads it to choose the screen
            // to open.
            activity.findType = 2;
            DialogUtils.showLoading(activity.context, "加载中...");
            ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", activity.findType, 1, activity.handler, activity.context);
        }
        //管理好友
        else if (item.className.equals(ManageFriendsActivity.class.getSimpleName())) {
            // Cached friend ids skip the request and open ManageFriendsActivity at once; without
            // them, the friend data is requested first with findType 1.
            if (StringUtils2.isEmpty(UserManager.getFriendIds())) {
                DialogUtils.showLoading(activity.context, "加载中...");
                activity.findType = 1;
                ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", activity.findType, 1, activity.handler, activity.context);
            }
            else {
                final Intent friends = new Intent();
                friends.setClass(activity.context, ManageFriendsActivity.class);
                activity.startActivity(friends);
            }
        }
        //推荐群
        else if (item.className.equals(RecommendGroupActivity.class.getSimpleName())) {
            Intent recommendGroup = new Intent(activity.context, RecommendGroupActivity.class);
            activity.startActivity(recommendGroup);
        }
        else if (item.className.equals(FindULike.class.getSimpleName())) {
            Intent findULike = new Intent(activity.context, FindULike.class);
            activity.startActivity(findULike);
            // The time of this visit is stored in milliseconds after the screen has been started.
            UserManager.setFindULikeTime(System.currentTimeMillis());
        }
        else if (item.className.equals(MyFriendsActivity.class.getSimpleName())) {
            Intent myFriends = new Intent(activity.context, MyFriendsActivity.class);
            activity.startActivity(myFriends);
        }
        //亲友暗恋
        else if (item.className.equals(UnrequitedLoveActivity.class.getSimpleName())) {
            Intent unrequitedLoveIntent = new Intent(activity.context, UnrequitedLoveActivity.class);
            activity.startActivity(unrequitedLoveIntent);
        }
        //未添加界面
        else {
            // Any className not matched above ends here, so a new entry type needs its own branch.
            ToastUtils.show(activity.context, "升级友寻最新版才能查看哦，赶快更新吧");
        }
    }
}//end of item listener
