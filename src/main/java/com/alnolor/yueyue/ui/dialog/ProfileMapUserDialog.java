/*
 * Popup strip showing a friend from a NewsMainFriendsBean. The constructor inflates and binds the
 * layout at once, so setCurrentUser can fill the avatar, nick, marriage and location immediately,
 * even before the popup is shown. Tapping the avatar opens ProfileViewActivity with the uid and
 * dismisses the popup. The listener also maps two menu button ids to the callBack codes "1" and
 * "2".
 */
package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.CityUtils;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.DialogUtils;

public class ProfileMapUserDialog extends PopupWindow {

    final Context mContext;
    DialogUtils.DialogCallback callBack;

    NewsMainFriendsBean currentUser = new NewsMainFriendsBean();

    private final CircularImage map_user_avatar;
    private final TextView map_user_nick;
    private final TextView map_user_marriage;
    private final TextView map_user_location;
    private final ImageView map_user_friendsdimen;

    public ProfileMapUserDialog(Context context) {
        super(context);
        this.mContext = context;
        View view = View.inflate(mContext, R.layout.dialog_profile_map_user_info_layout, null);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent PaintDrawable gives the popup a background without covering the layout's
        // own look.
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        map_user_avatar = (CircularImage) view.findViewById(R.id.map_user_avatar);
        map_user_nick = (TextView) view.findViewById(R.id.map_user_nick);
        map_user_marriage = (TextView) view.findViewById(R.id.map_user_marriage);
        map_user_location = (TextView) view.findViewById(R.id.map_user_location);
        map_user_friendsdimen = (ImageView) view.findViewById(R.id.map_user_friendsdimen);
        // Only the avatar is given the listener here.
        map_user_avatar.setOnClickListener(mListener);

        setOutsideTouchable(true);
    }

    public ProfileMapUserDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Sets the bean and refreshes the views right away, so calling it again shows another user in
     * the same popup.
     */
    public ProfileMapUserDialog setCurrentUser(NewsMainFriendsBean currentUser) {
        this.currentUser = currentUser;
        initUserInfo();
        return this;
    }

    private void initUserInfo() {
        if (currentUser != null && currentUser.getUid() > 0) {
            // Both the placeholder and the error image come from AvatarUtils.getAvatarRes for the
            // user's sex.
            HttpManager.getInstance().loadImage(mContext, currentUser.getAvatars(), map_user_avatar, AvatarUtils.getAvatarRes(currentUser.getSex()), AvatarUtils.getAvatarRes(currentUser.getSex()));
            // Here sex 1 means male and any other value female. ProfileMapOtherUserDialog uses the
            // reverse test, checking for 0 as female.
            if (currentUser.getSex() == 1) {
                map_user_nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_male_s), null, null, null);
            } else {
                map_user_nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_famale_s), null, null, null);
            }
            map_user_nick.setText(currentUser.getNick());
            // Unlike the other-user dialog, the marriage line here is always filled, with no value
            // that hides it.
            String marriage = "情感状态：<font color=\"#00B1FF\">" + AvatarUtils.getMarriage(currentUser.getMarriage()) + "</font>";
            map_user_marriage.setText(Html.fromHtml(marriage));
            int livePro = CityUtils.getProvinceId(currentUser.getLive_loc());
            int liveSub = CityUtils.getCityId(livePro, currentUser.getLive_subloc());
            String provinceName = CityUtils.getProvinceName(livePro);
            String subName = CityUtils.getCityName(livePro, liveSub, false);
            map_user_location.setVisibility(View.VISIBLE);
            // When the province and city names match, they collapse to a single name.
            if (!provinceName.equals(subName)) {
                map_user_location.setText(provinceName + " " + subName);
            } else {
                map_user_location.setText(provinceName);
            }
        }
    }


    private final ClickUtils.ViewClickListener mListener = new ClickUtils.ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.map_user_avatar: {
                    Intent intent = new Intent(mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", currentUser.getUid());
                    mContext.startActivity(intent);
                    dismiss();
                    break;
                }
                case R.id.profileMenuDialogAllButton: {
                    // Both menu cases report a code string with null extras and then dismiss.
                    // callBack must be set through setCallBack before either case runs.
                    callBack.onCallBack("1", null, null);
                    dismiss();
                    break;
                }
                case R.id.profileMenuDialogSingleButton: {
                    callBack.onCallBack("2", null, null);
                    dismiss();
                    break;
                }
            }
        }
    };


}
