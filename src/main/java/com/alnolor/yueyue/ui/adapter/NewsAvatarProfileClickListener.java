/*
 * Click listener for a post's author: a tap opens ProfileViewActivity with the post's uid in the
 * "uid" extra. Unlike NewsItemClickListener, it checks no session-user flags and no news_type, so
 * the tap always navigates.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class NewsAvatarProfileClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsInfoBean bean;

    NewsAvatarProfileClickListener(NewsAdapter adapter,NewsInfoBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {//用户点击 去他的页面
        Intent intent = new Intent(this.adapter.context, ProfileViewActivity.class);
        intent.putExtra("uid",this.bean.uid);
        this.adapter.context.startActivity(intent);
    }
}
