package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.TagsAdapter;
import com.alnolor.yueyue.ui.dialog.EditTextDialog;
import com.alnolor.yueyue.utils.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--我的标签：我的标签、推荐标签、标签消息
 */
public class ProfileTagsActivity extends CommTitleActivity {

    int page = 1;

    /**
     * 标签消息、推荐给我的标签、我的标签、系统标签
     */
    final List messages = new ArrayList();
    final List recommendTags = new ArrayList();
    final List myTags = new ArrayList();
    final List systemTags = new ArrayList();

    TagsAdapter messageAdapter;
    PullToRefreshListView messageListView;
    View emptyView;

    private LinearLayout myTagBox;
    private LinearLayout recommendTagBox;

    final Handler handler = new TagsHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        titleView.setText("我的标签");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_tags, null);
    }

    @Override
    protected void initViews() {
        myTagBox = (LinearLayout) findViewById(R.id.profile_tags_my_box);
        recommendTagBox = (LinearLayout) findViewById(R.id.profile_tags_recommend_box);
        emptyView = findViewById(R.id.profile_tags_empty);
        messageListView = (PullToRefreshListView) findViewById(R.id.profile_tags_list);
        messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        messageAdapter = new TagsAdapter(mContext);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnRefreshListener(new TagsRefreshListener(this));
        messageListView.getRefreshableView().setOnItemLongClickListener(new TagsLongClickListener(this));

        findViewById(R.id.profile_tags_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTextDialog(mContext, R.style.dialog).setType(1).setCallBack(new DialogUtils.DialogCallback() {
                    @Override
                    public void onCallBack(String type, String text, String extra) {
                        if (type.equals("1")) {
                            showLoading();
                            ApiRequests.requestAddTag(mContext, SessionCache.currentUser.uid + "", text, handler);
                        }
                    }
                }).show();
            }
        });

        showLoading();
        ApiRequests.requestUserTags(SessionCache.currentUser.uid + "", mContext, handler);
        loadMessages();
        setSwipeBackEnable(true);
    }

    /**
     * 加载标签消息（第 page 页）
     */
    final void loadMessages() {
        ApiRequests.requestTagMessages(page, mContext, handler);
    }

    /**
     * 点选推荐标签：加为我的标签
     */
    final void onTagClick(TagsInfoBean tag) {
        showLoading();
        ApiRequests.requestAddTag(mContext, SessionCache.currentUser.uid + "", tag.name, handler);
    }

    /**
     * 我的标签中是否已有同名标签
     */
    final boolean containsTag(TagsInfoBean tag) {
        for (Object mine : myTags) {
            if (((TagsInfoBean) mine).name.equals(tag.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示我的标签
     */
    final void showMyTags() {
        myTagBox.removeAllViews();
        for (Object item : myTags) {
            TagsInfoBean tag = (TagsInfoBean) item;
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_tag, null);
            tagView.setText(tag.name);
            myTagBox.addView(tagView);
        }
    }

    /**
     * 显示推荐标签
     *
     * @param reset 是否按系统标签重新挑选（去掉我已有的）
     */
    final void refreshTagViews(boolean reset) {
        if (reset) {
            recommendTags.clear();
            for (Object item : systemTags) {
                if (!containsTag((TagsInfoBean) item)) {
                    recommendTags.add(item);
                }
            }
        }
        recommendTagBox.removeAllViews();
        for (Object item : recommendTags) {
            TagsInfoBean tag = (TagsInfoBean) item;
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_tag, null);
            tagView.setText(tag.name);
            tagView.setOnClickListener(new ProfileTagClickListener(this, tag));
            recommendTagBox.addView(tagView);
        }
    }

    /**
     * 我的标签加载后再取系统标签
     */
    final void onMyTagsLoaded() {
        ApiRequests.requestSystemTags(mContext, handler);
    }
}
