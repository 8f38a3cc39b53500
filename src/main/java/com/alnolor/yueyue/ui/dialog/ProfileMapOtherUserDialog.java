/*
 * Dialog card for another user, built from a NewsMainFFriendsBean. onCreate binds the views, sizes
 * the window to its content and fills it through initUserInfo. The avatar and more buttons open
 * ProfileViewActivity with the user's uid, and the avatar one also closes the dialog. Adding a
 * friend shows a loading indicator and sends the session user's uid and this user's uid through
 * ApiRequests with mHandler. The handler then shows a toast with the outcome, hides the indicator
 * and dismisses the dialog.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import com.alnolor.yueyue.data.session.SessionCache;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFFriendsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.CityUtils;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

public class ProfileMapOtherUserDialog extends Dialog {

    final Context mContext;

    NewsMainFFriendsBean currentUser = new NewsMainFFriendsBean();

    private DialogUtils.DialogCallback callBack;

    public ProfileMapOtherUserDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }


    /**
     * Must be called before show, because initUserInfo reads currentUser only once, inside
     * onCreate.
     */
    public ProfileMapOtherUserDialog setCurrentUser(NewsMainFFriendsBean currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * request results are handled on that thread.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 添加好友请求的结果
                case 185: {
                    // msg.obj is cast to HttpResult without a check. Code 1 counts as success; any
                    // other code shows the server's message.
                    HttpResult response = (HttpResult) msg.obj;
                    if (response.code == 1) {
                        ToastUtils.show(mContext, "好友申请已发送，等待对方接受");
                    } else {
                        ToastUtils.show(mContext, "添加失败：" + response.message);
                    }
                    // Both outcomes close the loading indicator and the dialog, so neither one
                    // leaves the indicator on screen.
                    DialogUtils.dismissLoading(mContext);
                    ProfileMapOtherUserDialog.this.dismiss();
                }
                break;
            }
        }
    };


    private CircularImage map_other_user_avatar;
    private TextView map_other_user_nick;
    private TextView map_other_user_marriage;
    private TextView map_other_user_location;
    private Button map_other_user_more;
    private Button map_other_user_add_friends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_map_other_user_layout);
        // Views are looked up after setContentView and before initUserInfo, which writes into
        // them.
        map_other_user_avatar = (CircularImage) findViewById(R.id.map_other_user_avatar);
        map_other_user_nick = (TextView) findViewById(R.id.map_other_user_nick);
        map_other_user_marriage = (TextView) findViewById(R.id.map_other_user_marriage);
        map_other_user_location = (TextView) findViewById(R.id.map_other_user_location);
        map_other_user_more = (Button) findViewById(R.id.map_other_user_more);
        map_other_user_add_friends = (Button) findViewById(R.id.map_other_user_add_friends);
        map_other_user_avatar.setOnClickListener(listener);
        map_other_user_more.setOnClickListener(listener);
        map_other_user_add_friends.setOnClickListener(listener);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initUserInfo();
    }


    private void initUserInfo() {
        // With no bean, or a uid of 0 or less, the fields keep their layout defaults.
        if (currentUser != null && currentUser.getUid() > 0) {

            // Sex 0 selects the female avatar placeholder and icon; every other value selects the
            // male ones.
            if (currentUser.getSex() == 0) {
                HttpManager.getInstance().loadImage(mContext, currentUser.getAvatars(), map_other_user_avatar, R.drawable.icon_avatar_famale, R.drawable.icon_avatar_famale);
                map_other_user_nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_famale_s), null, null, null);
            } else {
                HttpManager.getInstance().loadImage(mContext, currentUser.getAvatars(), map_other_user_avatar, R.drawable.icon_avatar_male, R.drawable.icon_avatar_male);
                map_other_user_nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_male_s), null, null, null);
            }
            map_other_user_nick.setText(currentUser.getNick());
            // Marriage value 4 hides the line. Any other value shows the AvatarUtils label inside
            // a coloured font span.
            if (currentUser.getMarriage() != 4) {
                String marriage = "情感状态：<font color=\"#00B1FF\">" + AvatarUtils.getMarriage(currentUser.getMarriage()) + "</font>";
                map_other_user_marriage.setText(Html.fromHtml(marriage));
                map_other_user_marriage.setVisibility(View.VISIBLE);
            } else {
                map_other_user_marriage.setVisibility(View.GONE);
            }
            int livePro = CityUtils.getProvinceId(currentUser.getLive_location());
            int liveSub = CityUtils.getCityId(livePro, currentUser.getLive_sublocation());
            String provinceName = CityUtils.getProvinceName(livePro);
            String subName = CityUtils.getCityName(livePro, liveSub, false);

            map_other_user_location.setVisibility(View.VISIBLE);
            // When the city and province resolve to the same name, only the province is shown, so
            // the name is not doubled.
            if (!provinceName.equals(subName)) {
                map_other_user_location.setText(provinceName + " " + subName);
            } else {
                map_other_user_location.setText(provinceName);
            }
        }


        // An allow_add_with_chat value of 2 disables adding. This check runs even when the uid
        // test above failed, and a null bean leaves the button enabled.
        if (currentUser != null && currentUser.getAllow_add_with_chat() == 2) {
            map_other_user_add_friends.setEnabled(false);
        } else {
            map_other_user_add_friends.setEnabled(true);
            map_other_user_add_friends.setText(R.string.add_friend);
        }

    }


    private final ClickUtils.ViewClickListener listener = new ClickUtils.ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.map_other_user_avatar: {
                    Intent intent = new Intent(mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", currentUser.getUid());
                    mContext.startActivity(intent);
                    dismiss();
                    break;
                }
                case R.id.map_other_user_more: {
                    Intent intent = new Intent(mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", currentUser.getUid());
                    mContext.startActivity(intent);
                    break;
                }
                case R.id.map_other_user_add_friends: {
                    // The allow check is repeated here, so a click never sends a request when the
                    // value is 2.
                    if (currentUser.getAllow_add_with_chat() != 2) {
                        DialogUtils.showLoading(mContext, "添加好友中...");
                        // The current session user is the requester and currentUser is the target.
                        // The reply arrives on mHandler.
                        ApiRequests.requestByTwoLongs(SessionCache.currentUser.uid, currentUser.getUid(), mHandler, mContext);
                    }
                    break;
                }
            }
        }
    };


}
