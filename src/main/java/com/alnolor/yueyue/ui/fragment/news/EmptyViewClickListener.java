package com.alnolor.yueyue.ui.fragment.news;

import android.view.View;

/* package */class EmptyViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //没有好友时，导入通讯录
        owner.showUploadContacts(false);
    }

    NewsMainFragment owner;

    EmptyViewClickListener(NewsMainFragment fragment) {
        owner = fragment;
    }
}
