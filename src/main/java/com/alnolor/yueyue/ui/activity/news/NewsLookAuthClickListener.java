/*
 * Handles the buttons of the post-visibility screen. The back button returns the edited authData
 * to the caller with result code 258, and the right button opens the friend-group screen for
 * result. The two option rows either select "everyone" or expand the group list. The listener
 * changes the activity's groups, adapter, checkbox and authData directly, and the item listener on
 * the same screen edits that same state.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.ui.activity.find.FriendsGroupActivity;
import com.alnolor.yueyue.utils.ToastUtils;

class NewsLookAuthClickListener implements View.OnClickListener {
    final NewsLookAuthActivity activity;

    NewsLookAuthClickListener(NewsLookAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftButton:
                // Type 2 means visible only to chosen groups, so leaving with an empty group list
                // is blocked with a toast. Any other state is handed back and the screen closes.
                if (activity.authData.lookAuthType == 2 && activity.authData.lookAuth.size() <= 0) {
                    ToastUtils.show(activity.mContext, "请选择分组");
                } else {
                    Intent data = new Intent();
                    data.putExtra("authData", activity.authData);
                    activity.setResult(258, data);
                    activity.finish();
                }
                break;
            case R.id.titleRightButton:
                Intent intent = new Intent(activity.mContext, FriendsGroupActivity.class);
                activity.startActivityForResult(intent, ActionConstants.FRIENDS_GROUP_REQUEST_CODE);
                break;
            case R.id.newsLookAuthAllBoxButton:
                // Choosing "everyone" unticks every group row, sets type 1 and empties lookAuth,
                // so the list and authData agree.
                for (int i = 0; i < activity.groups.size(); i++) {
                    FriendsGroupBean bean = activity.groups.get(i);
                    bean.setIsChecked(0);
                    activity.groups.set(i, bean);
                }
                activity.adapter.notifyDataSetChanged();
                activity.allCheckBox.setChecked(true);
                activity.authData.lookAuthType = 1;
                activity.authData.lookAuth.clear();
                break;
            case R.id.newsLookAuthGroupBoxButton:
                // Toggles the group list's visibility and swaps the arrow icon to match.
                if (activity.groupLayout.getVisibility() == View.VISIBLE) {
                    activity.groupLayout.setVisibility(View.GONE);
                    activity.groupArrowImage.setImageResource(R.drawable.icon_gray_down);
                } else {
                    activity.groupLayout.setVisibility(View.VISIBLE);
                    activity.groupArrowImage.setImageResource(R.drawable.icon_gray_up);
                }
                break;
        }
    }
}
