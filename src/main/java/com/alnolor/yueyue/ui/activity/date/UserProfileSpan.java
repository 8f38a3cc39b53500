package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * A tappable span for one liked user on the date detail screen. A tap opens ProfileViewActivity
 * for the user this span was built with. The span draws in the blue text color with no underline,
 * shadow or background. Each span holds its own user, so many spans can share one activity.
 */
class UserProfileSpan extends ClickableSpan {
    final DateDetailActivity activity;
    final DateLikeUserInfoBean.UsersEntity user;

    UserProfileSpan(DateDetailActivity activity, DateLikeUserInfoBean.UsersEntity user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {

        Intent intent = new Intent();
        intent.setClass(activity.mContext, ProfileViewActivity.class);
        // The user's uid is converted by StringUtils2.toLong, so the "uid" extra is sent as a
        // long.
        intent.putExtra("uid", StringUtils2.toLong(user.uid));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and an underline, and the lines below override both.
        super.updateDrawState(ds);
        ds.setColor(activity.mContext.getResources().getColor(R.color.text_normal_blue));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        // A transparent bgColor means no background is painted behind the span's text.
        ds.bgColor = activity.mContext.getResources().getColor(R.color.transparent);
    }
}
