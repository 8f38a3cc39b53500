/*
 * Toggles a friend in the picker on tap. It then rebuilds the strip of selected avatars and the
 * confirm button's label from activity.selectedFriends. The adapter's bean, the matching entry in
 * activity.friends and selectedFriends are kept in step by uid.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.views.CircularImage;

class SelectFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFriendsActivity activity;

    SelectFriendsItemClickListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击后：
        // 1、改变选择状态
        // 2、添加头像到view
        // 3、将ManageFriendsBean放在已选择的队列中
        int pos = position - activity.refreshListView.getRefreshableView().getHeaderViewsCount();
        ManageFriendsBean currentBean = (ManageFriendsBean) activity.adapter.getItem(pos);
        // Removing any entry with the same uid first keeps each friend in selectedFriends at most
        // once, whichever way the toggle goes.
        for (int i = 0; i < activity.selectedFriends.size(); i++) {
            if (currentBean.getUid().equals(activity.selectedFriends.get(i).getUid())) {
                //删除以前的数据
                activity.selectedFriends.remove(i);
                break;
            }
        }

        //反选
        if (currentBean.isChecked()) {
            currentBean.setChecked(false);
        } else {
            currentBean.setChecked(true);
            //将选择的好友添加到首位
            activity.selectedFriends.add(0, currentBean);
        }

        //同步好友列表中对应对象的选择状态
        activity.selectedContainer.removeAllViews();
        for (int i = 0; i < activity.friends.size(); i++) {
            if (activity.friends.get(i).getUid().equals(currentBean.getUid())) {
                activity.friends.get(i).setChecked(currentBean.isChecked());
                break;
            }
        }

        //显示已选好友的头像
        for (int i = 0; i < activity.selectedFriends.size(); i++) {
            View childView = View.inflate(activity.mContext, R.layout.select_friends_item, null);
            CircularImage icon = (CircularImage) childView.findViewById(R.id.select_friends_avatar_icn);
            HttpManager.getInstance().loadImage(activity.mContext, activity.selectedFriends.get(i).getAvatar(),
                    icon, 0, 0);
            activity.selectedContainer.addView(childView);
        }

        // With three picks the button shows the count 3 in parentheses; with none it falls back to
        // the dialog OK string.
        if (activity.selectedFriends.size() > 0) {
            activity.confirmButton.setText("确定（" + activity.selectedFriends.size() + "）");
        } else {
            activity.confirmButton.setText(R.string.dialog_btn_ok);
        }
        // Notifying the adapter redraws the check marks from the updated beans.
        activity.adapter.notifyDataSetChanged();
    }
}
