/*
 * Click handler for a profile tag. It sends a pair request for the current user's uid and the
 * clicked tag's tid.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.view.View;

import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;

class TagClickListener implements View.OnClickListener
{
	final ProfileMainActivity profileActivity;
	final TagsInfoBean tagBean;
	
	TagClickListener(ProfileMainActivity profileMainActivity,TagsInfoBean tag)
	{
		this.profileActivity = profileMainActivity;
		this.tagBean = tag;
	}
	
	
	@Override
	public void onClick(View view)
	{
		// The activity's handler is passed in, so the reply is delivered to the activity, not to
		// this listener.
		ApiRequests.requestPairWithContext(profileActivity.mContext,SessionCache.currentUser.uid+"",tagBean.tid,profileActivity.handler);
	}
}
