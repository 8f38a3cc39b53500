/*
 * Ticks or unticks one friend group on the visibility screen and mirrors that change into
 * authData.lookAuth. Any item tap switches the mode to group-restricted, so the back button's
 * empty-group check applies afterwards.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.utils.LogUtils;

class NewsLookAuthItemClickListener implements AdapterView.OnItemClickListener {
    final NewsLookAuthActivity activity;

    NewsLookAuthItemClickListener(NewsLookAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log("likai-test", "click--item--");
        // The "everyone" box is cleared even when the tap unticks the last group, which leaves
        // type 2 with an empty list.
        activity.allCheckBox.setChecked(false);
        activity.authData.lookAuthType = 2;
        FriendsGroupBean bean = activity.groups.get(position);
        String groupId = bean.getGroupId();
        if(bean.getIsChecked() != 0){
            bean.setIsChecked(0);
            // Only the first matching group id is removed.
            for (int i=0; i< activity.authData.lookAuth.size(); i++ ){
                if(activity.authData.lookAuth.get(i).equals(groupId)){
                    activity.authData.lookAuth.remove(i);
                    break;
                }
            }
        }else{
            bean.setIsChecked(1);
            boolean isContained = false;
            // The whole list is scanned, and the id is added only if it is absent, so this path
            // never adds a duplicate.
            for (int i=0; i< activity.authData.lookAuth.size(); i++ ){
                if(activity.authData.lookAuth.get(i).equals(groupId)){
                    isContained = true;
                }
            }
            if (!isContained){
                activity.authData.lookAuth.add(groupId);
            }
        }
        activity.groups.set(position,bean);
        activity.adapter.notifyDataSetChanged();
    }
}
