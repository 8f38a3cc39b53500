/*
 * Toggles a candidate's selection when a list row is tapped and redraws the strip of selected
 * avatars. Each candidate's selectState flag and the activity's selectedUsers list are kept in
 * step. A new selection is refused when selectedUsers plus myLoveUsers come to 10. After each
 * change, selectedBox is rebuilt from scratch and the list adapter is notified, so the rows show
 * the new state.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class UnrequitedLoveItemClickListener implements AdapterView.OnItemClickListener
{
    final UnrequitedLoveActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The adapter's item id, not the row position, is used as the index into candidateUsers;
        // ids outside that list are ignored.
        int index = (int)adapterview.getAdapter().getItemId(i);
        if (index >= 0 && index < activity.candidateUsers.size())
        {
            if (activity.candidateUsers.get(index).selectState)
            {
                activity.candidateUsers.get(index).selectState = false;
                // The same bean object is removed, so removal relies on the entry held in
                // candidateUsers also being the one in selectedUsers.
                activity.selectedUsers.remove(activity.candidateUsers.get(index));
            } else
            {
                // At most 10 loves, counting the ones already submitted
                if (activity.selectedUsers.size() + activity.myLoveUsers.size() == 10)
                {
                    ToastUtils.show(activity.mContext, "最多暗恋10人哦");
                    return;
                }
                activity.candidateUsers.get(index).selectState = true;
                activity.selectedUsers.add(activity.candidateUsers.get(index));
            }
            // All avatars are removed and added again in selection order, instead of one view
            // being added or removed.
            activity.selectedBox.removeAllViews();
            for (UnrequitedLoveFriendBean.UserEntity userentity1 : activity.selectedUsers)
            {
                View itemView = View.inflate(activity.mContext, R.layout.select_friends_item, null);
                CircularImage circularimage = (CircularImage)itemView.findViewById(R.id.select_friends_avatar_icn);
                int k = R.drawable.icon_avatar;
                // A gid of "100" keeps icon_avatar as the drawable passed to loadImage; any other
                // gid gets one from AvatarUtils based on sex.
                if (!userentity1.gid.equals("100"))
                {
                    k = AvatarUtils.getAvatarRes(StringUtils2.toInt(userentity1.sex));
                }
                HttpManager.getInstance().loadImage(activity.mContext, userentity1.avatar, circularimage, k, k);
                activity.selectedBox.addView(itemView);
            }
            activity.friendAdapter.notifyDataSetChanged();
        }
    }

    UnrequitedLoveItemClickListener(UnrequitedLoveActivity activity)
    {
        this.activity = activity;
    }
}
