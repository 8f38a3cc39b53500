/*
 * Click handler for one group entry on the profile screen. It opens the chat screen for that
 * group, passing the group's id and name.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;

class GroupClickListener implements View.OnClickListener
{
	final ProfileMainActivity profileActivity;
	final GroupsInfoBean groupBean;
	
	GroupClickListener(ProfileMainActivity profileMainActivity,GroupsInfoBean mgroupBean)
	{
		this.profileActivity = profileMainActivity;
		this.groupBean = mgroupBean;
	}
	
	
	@Override
	public void onClick(View view)
	{
		// The bean is fixed when the listener is built, so each group row needs its own listener
		// instance.
		Intent intent = new Intent(profileActivity.mContext, ChatMainActivity.class);
		intent.putExtra("group_id",groupBean.id);
		intent.putExtra("nick",groupBean.name);
		profileActivity.startActivity(intent);

	}
}
