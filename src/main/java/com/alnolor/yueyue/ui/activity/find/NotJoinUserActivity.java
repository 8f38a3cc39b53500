package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.views.FlowLayout;

import java.util.ArrayList;

/**
 * 还没注册的通讯录联系人：邀请加入，查看、添加标签
 */
public class NotJoinUserActivity extends CommTitleActivity {

    String mobile;
    String userId;
    /**
     * 第一次取到的标签数
     */
    int tagCount;
    boolean firstLoad = true;
    final ArrayList<TagsInfoBean> selectedTags = new ArrayList<>();
    final ArrayList<TagsInfoBean> tagList = new ArrayList<>();
    private FlowLayout tagContainer;

    final Handler responseHandler = new NotJoinUserHandler(this);
    private final View.OnClickListener clickListener = new NotJoinUserClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(getIntent().getStringExtra("nick"));
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_not_join_user, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        mobile = getIntent().getStringExtra("code");
        userId = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.not_join_nick)).setText(getIntent().getStringExtra("nick"));
        ((TextView) findViewById(R.id.not_join_mobile)).setText(mobile);
        tagContainer = (FlowLayout) findViewById(R.id.not_join_tags);
        findViewById(R.id.not_join_invite_btn).setOnClickListener(clickListener);
        refreshTags();

        showLoading();
        ApiRequests.requestUserTags(userId, mContext, responseHandler);
        ApiRequests.requestSystemTags(mContext, responseHandler);
    }

    /**
     * 显示标签（标题与 +1 数，点击 +1），最后是添加标签
     */
    void refreshTags() {
        tagContainer.removeAllViews();
        for (TagsInfoBean bean : tagList) {
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_filter_grid, null);
            tagView.setText(bean.name + " " + bean.clickNum);
            tagView.setSelected(bean.isClicked == 1);
            tagView.setOnClickListener(new TagClickListener(this, bean));
            tagContainer.addView(tagView, new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT));
        }
        View addView = View.inflate(mContext, R.layout.item_not_join_tag_add, null);
        addView.findViewById(R.id.item_tag_name).setOnClickListener(clickListener);
        addView.findViewById(R.id.item_tag_add).setOnClickListener(clickListener);
        tagContainer.addView(addView, new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT));
    }
}
