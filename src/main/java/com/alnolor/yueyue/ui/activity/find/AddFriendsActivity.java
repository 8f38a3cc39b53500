package com.alnolor.yueyue.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.ShareManager;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.dialog.UploadContactsDialog;
import com.alnolor.yueyue.utils.ShareUtils;

/**
 * 加好友：通讯录好友、搜索、扫一扫、邀请微信/朋友圈、新浪微博好友、QQ 好友
 */
public class AddFriendsActivity extends CommTitleActivity {

    Context context;

    UploadContactsDialog uploadContactDialog;

    /**
     * 是否已经提示过上传通讯录
     */
    boolean hasShownUploadDialog;

    final Handler handler = new AddFriendsHandler(this);

    final PlatformActionListener platformActionListener = new AddFriendsShareListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.add_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_add_friends, null);
    }

    @Override
    protected void initViews() {
        context = this;
        setSwipeBackEnable(true);
        ListView listView = (ListView) findViewById(R.id.add_friends_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.add_friends_items)));
        listView.setOnItemClickListener(new AddFriendsItemClickListener(this));

        uploadContactDialog = new UploadContactsDialog(this, R.style.dialog);
        uploadContactDialog.setCallBack(new AddFriendsUploadCallback(this));
    }

    /**
     * 显示新浪微博好友，邀请他们
     */
    void showSinaWeiboFriends(Platform platform, String userId) {
        dismissLoading();
        Intent intent = new Intent(context, SinaWeiboFriendListActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    /**
     * 分享邀请到平台
     */
    void shareToPlatform(String name) {
        showLoading(getString(R.string.str_waiting));
        ShareManager.getInstance().share(this, name, ShareUtils.buildShareContent(""), platformActionListener, false);
    }
}
