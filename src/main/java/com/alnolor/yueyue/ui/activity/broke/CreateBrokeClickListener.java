/*
 * Click handler shared by the three title bar views of the create-post screen. The left button
 * goes through the activity's back handling, the right button submits the fragment's post, and
 * tapping the title opens the FAQ screen.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;

class CreateBrokeClickListener implements View.OnClickListener {

    final CreateBrokeTheNewsActivity activity;

    CreateBrokeClickListener(CreateBrokeTheNewsActivity createBrokeTheNewsActivity) {
        this.activity = createBrokeTheNewsActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:  //左上角 取消
                // Calling onBackPressed, not finish, sends cancel through the activity's override,
                // which hands the exit decision to the fragment's confirmExit.
                activity.onBackPressed();
                break;
            case R.id.titleRightButton:// 提交
                activity.newsFragment.submit();
                break;
            case R.id.titleCenter:  //常见问题
                Intent faqIntent = new Intent(activity.mContext, BrokeFAQActivity.class);
                activity.startActivity(faqIntent);
                break;
            default:
                break;
        }
    }
}
