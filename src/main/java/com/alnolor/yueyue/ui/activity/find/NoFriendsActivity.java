/*
 * Shows the empty state for a user without friends, with an add-friend button. The back title
 * button and the add button share one NoFriendsClickListener built with this activity. The centre
 * title is picked in initViews from an optional integer "type" extra on the launching intent.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;

/**
 * 没有好友时显示的界面
 */
public class NoFriendsActivity extends CommTitleActivity
{
    private Button addButton;//添加好友

    /**
     * Built once with the activity, so the same listener instance is attached in both
     * handleTitleViews and initViews.
     */
    private final View.OnClickListener clickListener = new NoFriendsClickListener(this);

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton)
    {
        titleLeftButton.setText(R.string.go_back);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleLeftButton.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView()
    {
        return View.inflate(this, R.layout.activity_no_friends, null);
    }

    @Override
    protected void initViews()
    {
        setSwipeBackEnable(true);//设置可滑动返回

        mContext = this;

        addButton = (Button) findViewById(R.id.no_friends_btn_add);
        addButton.setOnClickListener(clickListener);

        //type为1时标题为manage_friends，为2时为find_indirect_friends
        if (getIntent().hasExtra("type"))
        {
            int type = getIntent().getIntExtra("type", 1);
            // Example: type 2 gives find_indirect_friends; any other value, or no extra at all,
            // leaves the centre title unset by this class.
            if(type==1){
                titleCenter.setText(R.string.manage_friends);
            }
            else if(type==2){
                titleCenter.setText(R.string.find_indirect_friends);
            }
        }
    }
}
