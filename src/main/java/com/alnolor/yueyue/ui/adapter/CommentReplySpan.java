/*
 * Clickable span over a comment's text in a news item, drawn in the gray text colour without an
 * underline. A tap either asks the adapter's handler to start a reply to this comment or opens the
 * poster's profile. Which one happens depends on the current session user's flags and on whether
 * the adapter has a non-zero profileUid.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class CommentReplySpan extends ClickableSpan{
    final NewsAdapter adapter;
    final NewsInfoBean bean;
    final CommentInfoBean comment;
    final int position;

    CommentReplySpan(NewsAdapter adapter,NewsInfoBean bean,CommentInfoBean comment,int position){
        this.adapter = adapter;
        this.bean = bean;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // The reply path runs if any one holds: betaUser is not 1, busyState or busySubState is
        // non-zero, the current user wrote the post, or profileUid is non-zero. Only when all fail
        // does the tap open the profile.
        if (SessionCache.currentUser.betaUser != 1 || SessionCache.currentUser.busyState != 0 || SessionCache.currentUser.busySubState != 0 || SessionCache.currentUser.uid == bean.uid || this.adapter.profileUid != 0) {//用户点击评论 回复 @评论
            // obtainMessage takes a pooled Message already targeted at the handler; it carries
            // code 4099, the comment in obj and the list position in arg1.
            Message message = this.adapter.handler.obtainMessage();
            message.what = 4099;
            message.obj = this.comment;
            message.arg1 = position;
            this.adapter.handler.sendMessage(message);
        } else {//跳转到动态发布者主页
            Intent intent = new Intent(this.adapter.context, ProfileViewActivity.class);
            intent.putExtra("uid", this.bean.uid);
            this.adapter.context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.adapter.context.getResources().getColor(R.color.text_normal_gray));//设置字体颜色
        ds.setUnderlineText(false);//设置无下划线
    }
}
